/*
 * Exposes six hide flags that live in the shared config object rather than in this feature, so
 * every read and toggle acts on ConfigManager's current data. Of these flags, only fog is applied
 * here: each tick pushes the fog switch into the fog renderer accessor. The other flags are only
 * read and flipped through this class.
 */
package com.renvovan.client.feature;

import com.renvovan.client.config.AuroraConfig;
import com.renvovan.client.config.ConfigManager;
import com.renvovan.mixin.client.access.FogRendererAccessor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

/**
 * Hides fog, screen overlays and the totem effects. Each effect has its own
 * toggle, stored in the config; nothing is hidden while the feature is off.
 */
@Environment(EnvType.CLIENT)
public final class NoRenderFeature extends AuroraFeature {

    public NoRenderFeature() {
        super("no_render", "No Render", FeatureCategory.RENDER);
    }

    /**
     * Fetched afresh on every call, so a replaced config object takes effect at once. The toggles
     * write into that object, and none of them saves it.
     */
    private static AuroraConfig.NoRenderData flags() { return ConfigManager.get().noRender; }

    public boolean noFog() { return flags().noFog; }
    public boolean noFireOverlay() { return flags().noFireOverlay; }
    public boolean noWaterOverlay() { return flags().noWaterOverlay; }
    public boolean noLavaOverlay() { return flags().noLavaOverlay; }
    public boolean noTotemAnimation() { return flags().noTotemAnimation; }
    public boolean noTotemParticles() { return flags().noTotemParticles; }

    public void toggleNoFog() { flags().noFog = !flags().noFog; }
    public void toggleNoFireOverlay() { flags().noFireOverlay = !flags().noFireOverlay; }
    public void toggleNoWaterOverlay() { flags().noWaterOverlay = !flags().noWaterOverlay; }
    public void toggleNoLavaOverlay() { flags().noLavaOverlay = !flags().noLavaOverlay; }
    public void toggleNoTotemAnimation() { flags().noTotemAnimation = !flags().noTotemAnimation; }
    public void toggleNoTotemParticles() { flags().noTotemParticles = !flags().noTotemParticles; }

    @Override
    public void tick(class_310 client) {
        // Fog goes off only while the feature is enabled and noFog is set. Disabling the feature
        // turns fog back on at the next tick, even with noFog still set.
        FogRendererAccessor.aurora$setFogEnabled(!(isEnabled() && noFog()));
    }
}
