// Test fixture: stands in for the outside Essential mod's menu buttons (matched by "essential" in the class name).
package com.renvovan.essentialstandin;

import net.minecraft.class_2561;
import net.minecraft.class_4185;

public class EssentialButton extends class_4185 {
    public EssentialButton(String label) {
        // The press action is empty, so clicking this button changes nothing.
        super(0, 0, 60, 20, class_2561.method_43470(label), b -> {});
    }
}
