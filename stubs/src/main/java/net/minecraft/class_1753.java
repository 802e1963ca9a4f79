// Stand-in for Minecraft's BowItem (class_1753): held up to an hour; pull progress from the ticks drawn.
package net.minecraft;

public class class_1753 extends class_1792 {
    public class_1753(String name) { super(name); }

    @Override
    public int getMaxUseTime() { return 72000; }

    /** Full draw after one second (20 ticks), easing in: (t^2 + 2t) / 3 with t in seconds, capped at 1. */
    public static float method_7722(int useTicks) {
        float t = useTicks / 20.0f;
        return Math.min(1.0f, (t * t + t * 2.0f) / 3.0f);
    }
}
