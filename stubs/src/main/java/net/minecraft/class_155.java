// Stand-in for Minecraft's SharedConstants (class_155): the game version.
package net.minecraft;

public final class class_155 {
    public record Version(String comp_4025) {}

    private class_155() {}

    public static Version method_16673() { return new Version("1.21.10"); }
}
