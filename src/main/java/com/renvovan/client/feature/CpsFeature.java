/*
 * Draws a HUD line of left and right clicks per second, read from counters in AuroraClientState.
 * The feature starts enabled. On each frame renderHud checks the enable flag, a present player and
 * the HUD element's visible flag, then draws a glass panel at the element's normalized position
 * and writes the text over it.
 */
package com.renvovan.client.feature;

import com.renvovan.client.AuroraClientState;
import com.renvovan.client.config.AuroraConfig;
import com.renvovan.client.config.ConfigManager;
import com.renvovan.client.ui.AuroraGui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Clicks per second HUD: left and right clicks counted over the last second.
 */
@Environment(EnvType.CLIENT)
public final class CpsFeature extends AuroraFeature {

    public CpsFeature() {
        super("cps", "CPS Counter", FeatureCategory.HUD);
    }

    @Override
    public boolean hasHud() { return true; }

    @Override
    protected boolean defaultEnabled() { return true; }

    @Override
    public void renderHud(class_310 client, class_332 graphics, float tickDelta, int screenW, int screenH) {
        if (!isEnabled()) return;
        if (client.field_1724 == null) return;

        AuroraConfig.HudElementData hud = AllFeatures.hudFor(hudElementId());
        if (!hud.visible) return;

        String text = "CPS: " + AuroraClientState.leftCps + " | " + AuroraClientState.rightCps;
        class_327 font = client.field_1772;
        int padding = 6;
        // xNorm and yNorm are fractions of the screen size, so 0.5 on a 640-wide screen puts the
        // panel's left edge at x 320.
        int x = (int) (hud.xNorm * screenW);
        int y = (int) (hud.yNorm * screenH);
        // The width is the text width plus padding on both sides. ORing in 0xFF000000 makes the
        // accent colour fully opaque whatever alpha the config holds.
        AuroraGui.drawGlassPanel(graphics, x, y, font.method_1727(text) + padding * 2, font.field_2000 + padding,
                ConfigManager.get().themeAccent | 0xFF000000, 0.85f);
        graphics.method_51433(font, text, x + padding, y + 4, 0xFFFFFFFF, true);
    }
}
