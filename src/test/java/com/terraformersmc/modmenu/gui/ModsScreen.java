// Test fixture: stands in for the outside Mod Menu mod's screen, opened by its class name.
package com.terraformersmc.modmenu.gui;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public class ModsScreen extends class_437 {
    /**
     * The parent is ignored; only this class and its title are shown.
     */
    public ModsScreen(class_437 parent) {
        super(class_2561.method_43470("Mods"));
    }
}
