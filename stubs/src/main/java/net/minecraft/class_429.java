// Stand-in for Minecraft's OptionsScreen (class_429): a titled screen whose Done button returns to the parent.
// The select-world and multiplayer stand-ins are the same plain screen under another title.
package net.minecraft;

public class class_429 extends class_437 {
    private final class_437 parent;

    public class_429(class_437 parent, class_315 options) {
        this(parent, class_2561.method_43471("options.title"));
    }

    protected class_429(class_437 parent, class_2561 title) {
        super(title);
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        method_37063(class_4185.method_46430(class_5244.field_24339, b -> method_25419()).method_46434(field_22789 / 2 - 100, field_22790 - 27, 200, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
        g.method_27534(field_22793, field_22785, field_22789 / 2, 15, 0xFFFFFFFF);
        super.method_25394(g, mouseX, mouseY, partialTick);
    }

    @Override
    public void method_25419() { field_22787.method_1507(parent); }
}
