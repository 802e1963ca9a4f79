// Stand-in for Minecraft's ButtonWidget (class_4185): runs its action when clicked.
package net.minecraft;

public class class_4185 extends class_339 {
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    private final class_4241 onPress;

    protected class_4185(int x, int y, int w, int h, class_2561 message, class_4241 onPress) {
        super(x, y, w, h, message);
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    @Override
    protected void onClick(class_11909 click) {
        // No click sound plays here; Minecraft plays the button click sound on a press.
        onPress.onPress(this);
    }

    @Override
    protected void renderWidget(class_332 g, int mouseX, int mouseY) {
        // A flat grey fill stands in for Minecraft's textured button sprite.
        g.method_25294(method_46426(), method_46427(), method_46426() + method_25368(), method_46427() + method_25364(), 0xFF3C3C3C);
        class_327 font = class_310.method_1551().field_1772;
        g.method_27534(font, message, method_46426() + method_25368() / 2, method_46427() + (method_25364() - 8) / 2, field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0);
    }

    /** Builder returned by {@link #method_46430}. */
    public static final class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x, y, w = 150, h = 20;

        private class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46434(int x, int y, int w, int h) {
            this.x = x; this.y = y; this.w = w; this.h = h;
            return this;
        }

        public class_4185 method_46431() { return new class_4185(x, y, w, h, message, onPress); }
    }
}
