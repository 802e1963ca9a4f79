// Stand-in for Minecraft's RegistryKey (class_5321): a value id inside a registry.
package net.minecraft;

public record class_5321<T>(class_2960 registry, class_2960 value) {
    @Override
    public String toString() { return "ResourceKey[" + registry + " / " + value + "]"; }
}
