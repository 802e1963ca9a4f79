package com.renvovan.client.feature;

import com.renvovan.client.AuroraClientState;
import com.renvovan.client.input.AuroraKeys;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

/**
 * Hold-to-look-around. While the free look key is held, mouse movement turns
 * the camera instead of the player; releasing the key recentres the camera.
 */
@Environment(EnvType.CLIENT)
public final class FreeLookFeature extends AuroraFeature {

    public FreeLookFeature() {
        super("freelook", "Free Look", FeatureCategory.CLIENT);
    }

    @Override
    protected boolean defaultEnabled() { return true; }

    @Override
    public void tick(class_310 client) {
        boolean held = isEnabled() && AuroraKeys.isHeld(AuroraKeys.FREE_LOOK_KEY);
        if (!held && AuroraClientState.freeLookActive) {
            AuroraClientState.resetFreeLookOffsets();
        }
        AuroraClientState.freeLookActive = held;
    }
}
