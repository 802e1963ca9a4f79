// Stand-in for Minecraft's PlayerEntity (class_1657): a living entity with an inventory and hunger.
package net.minecraft;

public class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661();
    private final class_1702 hunger = new class_1702();

    public class_1657(class_1937 world) { super(world, 0.6f, 1.8f); }

    public class_1661 method_31548() { return inventory; }

    public class_1702 method_7344() { return hunger; }
}
