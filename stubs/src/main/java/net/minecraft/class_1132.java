// Stand-in for Minecraft's IntegratedServer (class_1132): the singleplayer world's save.
package net.minecraft;

public class class_1132 {
    public record Save(String method_150) {}

    private final Save save;

    public class_1132(String levelName) { this.save = new Save(levelName); }

    public Save method_27728() { return save; }
}
