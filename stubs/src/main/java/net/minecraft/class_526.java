// Stand-in for Minecraft's SelectWorldScreen (class_526): a titled screen whose Done button returns to the parent.
package net.minecraft;

public class class_526 extends class_429 {
    public class_526(class_437 parent) {
        super(parent, class_2561.method_43471("selectWorld.title"));
    }
}
