// Stand-in for Minecraft's GameMenuScreen (class_433): the vanilla pause menu.
package net.minecraft;

public class class_433 extends class_437 {
    /**
     * showMenu is ignored; Minecraft adds no buttons when it is false, and otherwise more than
     * these three.
     */
    public class_433(boolean showMenu) {
        super(class_2561.method_43471("menu.game"));
    }

    @Override
    protected void method_25426() {
        int x = field_22789 / 2 - 102;
        method_37063(class_4185.method_46430(class_2561.method_43471("menu.returnToGame"), b -> field_22787.method_1507(null)).method_46434(x, field_22790 / 4 + 8, 204, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43471("menu.options"), b -> field_22787.method_1507(new class_429(this, field_22787.field_1690))).method_46434(x, field_22790 / 4 + 56, 98, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43471("menu.disconnect"), b -> field_22787.method_76795(new class_442(), false)).method_46434(x, field_22790 / 4 + 104, 204, 20).method_46431());
    }
}
