// Stand-in for Minecraft's LivingEntity (class_1309): item use, attackers, climbing and death.
package net.minecraft;

public class class_1309 extends class_1297 {
    private class_1799 activeItem = class_1799.field_8037;
    private int useTimeLeft;
    private class_1309 attacker;
    /** Host state the driver sets. */
    public boolean climbing, dead, nightVision;
    public float darkness;

    public class_1309(class_1937 world, float width, float height) { super(world, width, height); }

    public boolean method_6115() { return !activeItem.method_7960(); }
    public class_1799 method_6030() { return activeItem; }
    public int method_6014() { return useTimeLeft; }
    public boolean method_6101() { return climbing; }
    public class_1309 method_6065() { return attacker; }
    public class_1309 method_6124() { return attacker; }

    /** Starts using a stack, as if its use began {@code ticksUsed} ticks ago. */
    public void useItem(class_1799 stack, int ticksUsed) {
        activeItem = stack;
        useTimeLeft = stack.method_7935(this) - ticksUsed;
    }

    /** Damage dealt by another entity: it becomes this entity's attacker. */
    public void hurtBy(class_1309 source) { attacker = source; }

    @Override
    public void handleStatus(byte status) {
        if (status == 3) dead = true;
    }
}
