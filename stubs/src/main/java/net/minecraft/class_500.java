// Stand-in for Minecraft's MultiplayerScreen (class_500): a titled screen whose Done button returns to the parent.
package net.minecraft;

public class class_500 extends class_429 {
    public class_500(class_437 parent) {
        super(parent, class_2561.method_43471("multiplayer.title"));
    }
}
