package com.renvovan.client.ui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3532;

/**
 * Reusable animation primitives for the UI.
 *
 * Every function is pure, so callers own their own clock (timestamp-based)
 * and can drive any component with the same curves. No state lives here —
 * pass state in, get values out.
 */
@Environment(EnvType.CLIENT)
public final class GuiAnimations {

    private GuiAnimations() { }

    // ---- easing ----

    /** easeOutCubic — fast punch-in, gentle settle. */
    public static float easeOutCubic(float t) { float u = 1f - t; return 1f - u * u * u; }

    /** smoothStep S-curve for blending between two reactive values. */
    public static float smoothStep(float t) {
        t = class_3532.method_15363(t, 0f, 1f);
        return t * t * (3f - 2f * t);
    }

    // ---- colour ----

    /** Linear blend of two ARGB colours by a [0,1] t, per channel. */
    public static int lerpColor(int a, int b, float t) {
        t = class_3532.method_15363(t, 0f, 1f);
        // Alpha uses the unsigned shift; the RGB channels are masked after the signed shift.
        int ar = (a >> 16) & 0xFF, ag = (a >> 8) & 0xFF, ab = a & 0xFF, aa = (a >>> 24) & 0xFF;
        int br = (b >> 16) & 0xFF, bg = (b >> 8) & 0xFF, bb = b & 0xFF, ba = (b >>> 24) & 0xFF;
        // The cast truncates, so blending 0 to 255 at t = 0.5 gives 127.
        int red = (int) class_3532.method_16439(t, ar, br);
        int green = (int) class_3532.method_16439(t, ag, bg);
        int blue = (int) class_3532.method_16439(t, ab, bb);
        int alpha = (int) class_3532.method_16439(t, aa, ba);
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }

    /** Smoothly pulses between 0 and 1 with a sine wave at the given period
     *  (ms). */
    public static float breathe(long timeMs, float periodMs) {
        // periodMs must be nonzero, since zero makes the phase non-finite and the result NaN. At
        // timeMs 0 the value is 0.5.
        return (float) (0.5 + 0.5 * Math.sin((timeMs / periodMs) * Math.PI * 2.0));
    }

}
