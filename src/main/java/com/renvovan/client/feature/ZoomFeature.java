package com.renvovan.client.feature;

import com.renvovan.client.AuroraClientState;
import com.renvovan.client.input.AuroraKeys;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_332;

/**
 * Hold-to-zoom. While the zoom key is held the FOV eases to the held zoom level,
 * the HUD hides, the camera turns smoothly and cinematic bars frame the screen.
 * Releasing the key restores the options it changed.
 */
@Environment(EnvType.CLIENT)
public final class ZoomFeature extends AuroraFeature {

    public ZoomFeature() {
        super("zoom", "Zoom", FeatureCategory.CLIENT);
    }

    @Override
    protected boolean defaultEnabled() { return true; }

    @Override
    public void tick(class_310 client) {
        boolean held = isEnabled() && AuroraKeys.isHeld(AuroraKeys.ZOOM_KEY);
        class_315 options = client.field_1690;
        if (held && !AuroraClientState.isZoomHeld) {
            AuroraClientState.isZoomHeld = true;
            AuroraClientState.prevHudHidden = options.field_1842;
            AuroraClientState.prevSmoothCamera = options.field_1914;
            options.field_1842 = true;
            options.field_1914 = true;
        } else if (!held && AuroraClientState.isZoomHeld) {
            AuroraClientState.isZoomHeld = false;
            if (AuroraClientState.prevHudHidden != null) options.field_1842 = AuroraClientState.prevHudHidden;
            if (AuroraClientState.prevSmoothCamera != null) options.field_1914 = AuroraClientState.prevSmoothCamera;
            AuroraClientState.prevHudHidden = null;
            AuroraClientState.prevSmoothCamera = null;
        }
        AuroraClientState.targetZoomMul = AuroraClientState.isZoomHeld ? AuroraClientState.holdZoomMul : 1.0f;
        AuroraClientState.targetBarsPct = AuroraClientState.isZoomHeld ? AuroraClientState.zoomBarsPercent : 0f;
    }

    /** Cinematic bars: together they cover {@code currentBarsPct} percent of the screen height. */
    @Override
    public void renderHud(class_310 client, class_332 graphics, float tickDelta, int screenW, int screenH) {
        int bar = (int) (screenH * AuroraClientState.currentBarsPct / 200f);
        if (bar <= 0) return;
        graphics.method_25294(0, 0, screenW, bar, 0xFF000000);
        graphics.method_25294(0, screenH - bar, screenW, screenH, 0xFF000000);
    }
}
