// Stand-in for Minecraft's Camera (class_4184): placed at the focused entity's eyes with its rotation.
package net.minecraft;

public class class_4184 {
    private class_243 field_18712 = class_243.field_1353;
    private float yaw, pitch;

    public void update(class_1297 focused, float tickDelta) {
        field_18712 = new class_243(focused.method_23317(), focused.getEyeY(), focused.method_23321());
        method_19325(focused.method_36454(), focused.method_36455());
    }

    protected void method_19325(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public float method_19330() { return yaw; }

    public float method_19329() { return pitch; }
}
