// Stand-in for Minecraft's ClickableWidget (class_339): a rectangle with a message that reacts to clicks.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364, class_6379 {
    private int x, y;
    private final int width, height;
    protected class_2561 message;
    public boolean field_22764 = true;
    public boolean field_22763 = true;
    protected float alpha = 1f;
    private boolean focused;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int method_46426() { return x; }
    public int method_46427() { return y; }
    public void method_46421(int x) { this.x = x; }
    public void method_46419(int y) { this.y = y; }
    public int method_25368() { return width; }
    public int method_25364() { return height; }
    public void method_25350(float alpha) { this.alpha = alpha; }
    public class_2561 getMessage() { return message; }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
        if (field_22764) renderWidget(g, mouseX, mouseY);
    }

    protected abstract void renderWidget(class_332 g, int mouseX, int mouseY);

    @Override
    public boolean method_25405(double mx, double my) {
        // Only visibility is checked here; Minecraft's widget must also be active to count as
        // under the mouse.
        return field_22764 && mx >= x && my >= y && mx < x + width && my < y + height;
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        if (!field_22763 || click.method_74245() != 0 || !method_25405(click.comp_4798(), click.comp_4799())) return false;
        onClick(click);
        return true;
    }

    protected void onClick(class_11909 click) {}

    @Override
    public void method_25365(boolean focused) { this.focused = focused; }

    @Override
    public boolean method_25370() { return focused; }
}
