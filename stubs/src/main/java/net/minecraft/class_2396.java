// Stand-in for Minecraft's ParticleType (class_2396); a simple type is its own effect.
package net.minecraft;

public class class_2396 implements class_2394 {
    private final String name;

    public class_2396(String name) { this.name = name; }

    @Override
    public class_2396 method_10295() { return this; }

    @Override
    public String toString() { return name; }
}
