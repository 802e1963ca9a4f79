// Stand-in for Minecraft's Entity (class_1297): id, position, rotation, box and a few state flags.
package net.minecraft;

public class class_1297 {
    private static int nextId = 1;
    private final int id = nextId++;
    protected class_1937 world;
    private double x, y, z;
    protected float yaw, pitch;
    protected final float width, height;
    private boolean sprinting;
    /** Host state the driver sets: in water, on fire, in lava. */
    public boolean touchingWater, onFire, inLava;

    public class_1297(class_1937 world, float width, float height) {
        this.world = world;
        this.width = width;
        this.height = height;
    }

    public int method_5628() { return id; }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public class_243 method_73189() { return new class_243(x, y, z); }
    public class_1937 method_73183() { return world; }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public boolean method_5799() { return touchingWater; }
    public boolean method_5624() { return sprinting; }
    public void method_5728(boolean sprinting) { this.sprinting = sprinting; }

    public void setPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getEyeY() { return y + height * 0.85; }

    public class_238 method_5829() {
        return new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    /** Turns by mouse movement: 0.15 degrees per unit, pitch kept within [-90, 90]. */
    public void method_5872(double dx, double dy) {
        yaw += (float) dx * 0.15f;
        pitch = class_3532.method_15363(pitch + (float) dy * 0.15f, -90f, 90f);
    }

    /**
     * tickDelta is ignored here; Minecraft interpolates rotation between ticks.
     */
    public class_243 method_5828(float tickDelta) {
        double p = Math.toRadians(pitch), w = Math.toRadians(-yaw);
        return new class_243(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    /** Client-side reaction to an entity status byte. */
    public void handleStatus(byte status) {}
}
