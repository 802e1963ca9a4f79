// Stand-in for Minecraft's Screen (class_437): children take input, drawables are drawn, init runs on setScreen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 implements class_364, class_4068 {
    protected final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    protected class_310 field_22787;
    protected class_327 field_22793;
    private final List<class_364> children = new ArrayList<>();
    private final List<class_4068> field_33816 = new ArrayList<>();
    private class_364 focused;
    private boolean dragging;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public List<class_364> method_25396() { return children; }

    public void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        children.clear();
        field_33816.clear();
        focused = null;
        method_25426();
    }

    protected void method_25426() {}

    public void method_25393() {}

    public void method_25420(class_332 g, int mouseX, int mouseY, float partialTick) {
        // A translucent fill stands in for Minecraft's blurred menu background.
        g.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
        for (class_4068 drawable : new ArrayList<>(field_33816)) {
            drawable.method_25394(g, mouseX, mouseY, partialTick);
        }
    }

    public void method_25419() { field_22787.method_1507(null); }

    public boolean method_25421() { return true; }

    public boolean method_25422() { return true; }

    protected <T extends class_364 & class_4068 & class_6379> T method_37063(T widget) {
        field_33816.add(widget);
        children.add(widget);
        return widget;
    }

    protected <T extends class_4068> T method_37060(T drawable) {
        field_33816.add(drawable);
        return drawable;
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        for (class_364 child : new ArrayList<>(children)) {
            if (child.method_25402(click, doubled)) {
                if (focused != null && focused != child) focused.method_25365(false);
                focused = child;
                child.method_25365(true);
                dragging = click.method_74245() == 0;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean method_25406(class_11909 click) {
        dragging = false;
        return focused != null && focused.method_25406(click);
    }

    @Override
    public boolean method_25403(class_11909 click, double dx, double dy) {
        return focused != null && dragging && focused.method_25403(click, dx, dy);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double deltaX, double deltaY) {
        for (class_364 child : children) {
            if (child.method_25405(mouseX, mouseY) && child.method_25401(mouseX, mouseY, deltaX, deltaY)) return true;
        }
        return false;
    }

    @Override
    public boolean method_25404(class_11908 input) {
        if (input.comp_4795() == 256 && method_25422()) {
            method_25419();
            return true;
        }
        // Tab and the arrow keys do not move focus here as they do in Minecraft; every other key
        // goes to the focused child.
        return focused != null && focused.method_25404(input);
    }

    @Override
    public boolean method_25400(class_11905 input) {
        return focused != null && focused.method_25400(input);
    }

    @Override
    public void method_25365(boolean focused) {}

    @Override
    public boolean method_25370() { return true; }
}
