// Stand-in for Minecraft's InventoryScreen (class_490): only its static entity preview, recorded as a fill.
package net.minecraft;

public final class class_490 {
    private class_490() {}

    public static void method_2486(class_332 g, int x1, int y1, int x2, int y2, int size, float scale,
                                   float mouseX, float mouseY, class_1309 entity) {
        // Records a fill with alpha 1; the game renders the entity itself.
        g.method_25294(x1, y1, x2, y2, 0x01000000);
    }
}
