// Stand-in for Minecraft's ParticleTypes (class_2398).
package net.minecraft;

/**
 * Plain objects, not registered as the game's are.
 */
public final class class_2398 {
    public static final class_2396 field_11220 = new class_2396("totem_of_undying");
    public static final class_2396 field_11240 = new class_2396("flame");

    private class_2398() {}
}
