// Stand-in for Minecraft's FogRenderer (class_758): a global switch the world render reads.
package net.minecraft;

public class class_758 {
    private static boolean field_54018 = true;

    public static boolean isFogEnabled() { return field_54018; }
}
