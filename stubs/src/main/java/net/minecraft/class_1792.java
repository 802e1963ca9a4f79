// Stand-in for Minecraft's Item (class_1792): an item type with a name and a use time.
package net.minecraft;

public class class_1792 {
    private final String name;

    public class_1792(String name) { this.name = name; }

    /** Ticks the item can be used for; 0 for items that are not drawn or eaten. */
    public int getMaxUseTime() { return 0; }

    @Override
    public String toString() { return name; }
}
