// Stand-in for Minecraft's MathHelper (class_3532): the arithmetic RenvoVan calls.
package net.minecraft;

public final class class_3532 {
    private class_3532() {}

    public static float method_15363(float v, float min, float max) { return v < min ? min : Math.min(v, max); }

    public static double method_15350(double v, double min, double max) { return v < min ? min : Math.min(v, max); }

    public static int method_15340(int v, int min, int max) { return v < min ? min : Math.min(v, max); }

    public static float method_16439(float t, float a, float b) { return a + t * (b - a); }

    public static double method_16436(double t, double a, double b) { return a + t * (b - a); }

    public static int method_15375(double v) { return (int) Math.floor(v); }

    /**
     * Exact Math.sin, as the next method uses Math.cos; Minecraft reads both from a 65536-entry
     * table, so its values are coarser.
     */
    public static float method_15374(float v) { return (float) Math.sin(v); }

    public static float method_15362(float v) { return (float) Math.cos(v); }

    /** HSV to packed RGB. */
    public static int method_15369(float hue, float saturation, float value) {
        return java.awt.Color.HSBtoRGB(hue, saturation, value) & 0xFFFFFF;
    }
}
