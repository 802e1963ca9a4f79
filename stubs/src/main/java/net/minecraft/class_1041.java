// Stand-in for Minecraft's Window (class_1041): a scaled size and the keys the driver holds down.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public final class class_1041 {
    public final Set<Integer> held = new HashSet<>();
    private final int width, height;

    public class_1041(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_4486() { return width; }

    public int method_4502() { return height; }

    /**
     * Always 1 here; Minecraft returns the real GLFW window handle.
     */
    public long method_4490() { return 1L; }
}
