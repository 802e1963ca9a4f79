// Stand-in for Minecraft's PlayerInventory (class_1661): 36 main and hotbar slots, 4 armour, 1 offhand.
package net.minecraft;

import java.util.Arrays;

public final class class_1661 {
    private final class_1799[] stacks = new class_1799[41];
    public int selectedSlot;

    public class_1661() { Arrays.fill(stacks, class_1799.field_8037); }

    public int method_5439() { return stacks.length; }

    public class_1799 method_5438(int slot) { return stacks[slot]; }

    public void method_5447(int slot, class_1799 stack) { stacks[slot] = stack; }
}
