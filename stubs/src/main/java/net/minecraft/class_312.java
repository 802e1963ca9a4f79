// Stand-in for Minecraft's Mouse (class_312): cursor moves turn the player in game or drag on a screen;
// buttons and the wheel go to the open screen, else to the game (the wheel changes the hotbar slot).
package net.minecraft;

public class class_312 {
    private final class_310 field_1779;
    private double field_1789;
    private double field_1787;
    private double x, y;
    private class_11910 held;

    public class_312(class_310 client) { this.field_1779 = client; }

    public void onCursorPos(double newX, double newY) {
        if (field_1779.field_1755 != null) {
            if (held != null) field_1779.field_1755.method_25403(new class_11909(newX, newY, held), newX - x, newY - y);
        } else {
            field_1789 += newX - x;
            field_1787 += newY - y;
        }
        x = newX;
        y = newY;
    }

    public double getX() { return x; }

    public double getY() { return y; }

    public void method_1606() {
        if (field_1779.field_1755 == null && field_1779.field_1724 != null) {
            double s = field_1779.field_1690.method_42495().method_41753() * 0.6 + 0.2;
            double f = s * s * s * 8.0;
            int invert = field_1779.field_1690.method_42438().method_41753() ? -1 : 1;
            field_1779.field_1724.method_5872(field_1789 * f, field_1787 * f * invert);
        }
        field_1789 = 0.0;
        field_1787 = 0.0;
    }

    public void method_1598(long window, double horizontal, double vertical) {
        if (field_1779.field_1755 != null) {
            field_1779.field_1755.method_25401(x, y, horizontal, vertical);
        } else if (field_1779.field_1724 != null && vertical != 0) {
            class_1661 inventory = field_1779.field_1724.method_31548();
            inventory.selectedSlot = Math.floorMod(inventory.selectedSlot - (int) Math.signum(vertical), 9);
        }
    }

    public void method_1601(long window, class_11910 input, int action) {
        held = action == 1 ? input : null;
        class_437 screen = field_1779.field_1755;
        // With no screen open the click is dropped here; Minecraft instead presses the matching
        // key binding, such as attack or use.
        if (screen == null) return;
        class_11909 click = new class_11909(x, y, input);
        if (action == 1) {
            screen.method_25402(click, false);
        } else {
            screen.method_25406(click);
        }
    }
}
