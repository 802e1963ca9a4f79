// Stand-in for Minecraft's ClientPlayerEntity (class_746): the local player; each tick reads its input.
package net.minecraft;

public class class_746 extends class_1657 {
    public final class_744 field_3913 = new class_744();

    public class_746(class_1937 world) { super(world); }

    public void method_5773() { method_6007(); }

    /** Reads this tick's input; sprinting stops when forward movement stops. */
    public void method_6007() {
        field_3913.method_3129();
        if (!field_3913.method_20622()) method_5728(false);
    }
}
