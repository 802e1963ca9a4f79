/*
 * Holds the client's mutable global state as public static fields, with no synchronization. Clicks
 * are counted into per-second buckets that onCpsTick publishes as leftCps and rightCps about once
 * a second. Zoom works by setting targetZoomMul and targetBarsPct and then calling
 * updateZoomProgress repeatedly, which eases the current values toward those targets by elapsed
 * wall time. Scrolling while zoom is held moves holdZoomMul within zoomMinMul..zoomMaxMul and
 * makes it the new target. resetState returns freelook and zoom to idle.
 */
package com.renvovan.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class AuroraClientState {
    // FreeLook state
    public static boolean freeLookActive = false;
    public static float freeLookYawOffset = 0f;
    public static float freeLookPitchOffset = 0f;

    // Opt-out flag: set when the server sends OptOutPayload. When true, RenvoVan must be completely inert.
    public static boolean disabledByServer = false;

    // Hitbox expansion
    public static double hitboxExpand = 0.18;

    // CPS counters
    public static int leftCps = 0;
    public static int rightCps = 0;
    private static int leftClicksThisSecond = 0;
    private static int rightClicksThisSecond = 0;
    private static long cpsSecondStart = System.currentTimeMillis();

    /** Call this each client tick to roll the 1s window. */
    public static void onCpsTick() {
        long now = System.currentTimeMillis();
        // The window rolls on the first tick at or after 1000 ms. cpsSecondStart is set to now
        // rather than advanced by 1000, so a tick arriving at 1040 ms starts the next window
        // there, and windows drift with tick timing.
        if (now - cpsSecondStart >= 1000) {
            leftCps = leftClicksThisSecond;
            rightCps = rightClicksThisSecond;
            leftClicksThisSecond = 0;
            rightClicksThisSecond = 0;
            cpsSecondStart = now;
        }
    }

    public static void recordLeftClick() {
        leftClicksThisSecond++;
    }

    public static void recordRightClick() {
        rightClicksThisSecond++;
    }

    // ===============================
    // Zoom variables
    // ===============================
    public static float currentZoomMul = 1.0f;  // effective multiplier (0.10..1.0)
    public static float targetZoomMul  = 1.0f;
    public static float holdZoomMul    = 0.33f; // zoom level when key is held (scroll adjusts)
    public static float currentBarsPct = 0f;
    public static float targetBarsPct  = 0f;

    public static long lastZoomNs = 0;
    // Previous option values
    public static Boolean prevHudHidden = null;
    public static Boolean prevSmoothCamera = null;

    // Zoom settings
    public static boolean isZoomHeld = false;
    public static float   zoomBarsPercent = 15.0f;
    public static int     zoomSmoothMs    = 240;
    public static float   zoomMinMul      = 0.10f; // strongest zoom
    public static float   zoomMaxMul      = 1.00f; // no zoom
    public static float   zoomWheelStep   = 0.05f; // up/down while holding

    // ===============================
    // Zoom and freelook helpers
    // ===============================

    public static void resetFreeLookOffsets() {
        freeLookYawOffset = 0f;
        freeLookPitchOffset = 0f;
    }

    /**
     * Puts holdZoomMul back to 0.33 and snaps the current values to idle with no easing.
     */
    public static void resetZoomLevel() {
        holdZoomMul = 0.33f;
        targetZoomMul = 1.0f;
        currentZoomMul = 1.0f;
        currentBarsPct = 0f;
        targetBarsPct = 0f;
    }

    public static void updateZoomProgress() {
        // A non-positive smoothing time turns easing off: values jump straight to their targets
        // and lastZoomNs is left untouched.
        if (zoomSmoothMs <= 0) {
            currentZoomMul = targetZoomMul;
            currentBarsPct = targetBarsPct;
            return;
        }
        long now = System.nanoTime();
        // The first timed call only records a timestamp, because there is no earlier call to
        // measure dt from; the values do not move on that call.
        if (lastZoomNs == 0) {
            lastZoomNs = now;
            return;
        }
        double dtMs = (now - lastZoomNs) / 1_000_000.0;
        lastZoomNs = now;
        // dt is capped at 50 ms so a long gap between calls cannot jump the zoom straight to its
        // target.
        if (dtMs > 50.0) dtMs = 50.0;
        // With tau = smoothMs/ln(10), zoomSmoothMs of steady calls leave 10% of the distance. For
        // example, 240 ms gives tau ≈ 104 ms, and a 16 ms frame gives alpha ≈ 1 − exp(−0.154) ≈
        // 0.14.
        double tau = zoomSmoothMs / 2.302585092994046; // ln(10)
        double alpha = 1.0 - Math.exp(-dtMs / tau);
        currentZoomMul = (float) lerp(currentZoomMul, targetZoomMul, alpha);
        currentBarsPct  = (float) lerp(currentBarsPct , targetBarsPct , alpha);
        // Snaps to the target inside a small epsilon so the exponential approach ends instead of
        // creeping forever.
        if (Math.abs(currentZoomMul - targetZoomMul) < 0.0001f) currentZoomMul = targetZoomMul;
        if (Math.abs(currentBarsPct - targetBarsPct) < 0.0010f) currentBarsPct = targetBarsPct;
    }

    private static double lerp(double a, double b, double t) {
        // t is clamped to [0,1] so the result never extrapolates past either end.
        if (t <= 0) return a; if (t >= 1) return b;
        return a + (b - a) * t;
    }

    /** Adjust zoom level when scrolling while zoom key is held */
    public static void adjustZoomFromScroll(double scrollDelta) {
        if (scrollDelta == 0 || !isZoomHeld) return;
        // A positive delta (scroll up) lowers the multiplier, which zooms in further; for example,
        // 0.33 − 0.05 = 0.28. The clamp below keeps it within 0.10..1.0 by default.
        if (scrollDelta > 0) holdZoomMul -= zoomWheelStep; else holdZoomMul += zoomWheelStep;
        holdZoomMul = Math.max(zoomMinMul, Math.min(zoomMaxMul, holdZoomMul));
        targetZoomMul = holdZoomMul;
    }

    /**
     * Apply freelook offsets from mouse movement.
     * Sensitivity comes from vanilla mouse sensitivity option.
     */
    public static void applyMouseLook(double dx, double dy, double sensitivity) {
        // scalar = (sens*0.6 + 0.2)^3 * 8.0 * 0.2
        double baseSens = sensitivity * 0.6 + 0.2;
        // For example, sensitivity 0.5 gives baseSens 0.5 and scalar 0.125 × 8 × 0.2 = 0.2 offset
        // per unit of mouse movement.
        double scalar = baseSens * baseSens * baseSens * 8.0 * 0.2;
        freeLookYawOffset   += (float)(dx * scalar);
        freeLookPitchOffset += (float)(dy * scalar);
    }

    /**
     * Also clears freelook and the held flag. lastZoomNs, the CPS counters and
     * prevHudHidden/prevSmoothCamera are not touched.
     */
    public static void resetState() {
        freeLookActive = false;
        freeLookYawOffset = 0f;
        freeLookPitchOffset = 0f;
        resetZoomLevel();
        isZoomHeld = false;
    }
}
