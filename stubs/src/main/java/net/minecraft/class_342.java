// Stand-in for Minecraft's TextFieldWidget (class_342): a one-line text box that edits its text.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private final class_327 font;
    private String text = "";
    private int maxLength = 32;
    private Consumer<String> changedListener;

    public class_342(class_327 font, int x, int y, int w, int h, class_2561 message) {
        super(x, y, w, h, message);
        this.font = font;
    }

    public void method_1880(int maxLength) { this.maxLength = maxLength; }

    public String method_1882() { return text; }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (changedListener != null) changedListener.accept(this.text);
    }

    public void method_1863(Consumer<String> listener) { this.changedListener = listener; }

    @Override
    protected void onClick(class_11909 click) { method_25365(true); }

    @Override
    public boolean method_25404(class_11908 input) {
        if (!method_25370() || !field_22763) return false;
        // Backspace (GLFW 259) always drops the last character; Minecraft's field keeps a cursor
        // and selection and deletes there.
        if (input.comp_4795() == 259 && !text.isEmpty()) method_1852(text.substring(0, text.length() - 1));
        return input.comp_4795() == 259;
    }

    @Override
    public boolean method_25400(class_11905 input) {
        if (!method_25370() || !field_22763 || text.length() >= maxLength) return false;
        // Any character is appended; Minecraft first rejects characters that are not valid in
        // chat.
        method_1852(text + Character.toString(input.comp_4793()));
        return true;
    }

    @Override
    protected void renderWidget(class_332 g, int mouseX, int mouseY) {
        g.method_25294(method_46426(), method_46427(), method_46426() + method_25368(), method_46427() + method_25364(), 0xFF000000);
        g.method_51433(font, text, method_46426() + 4, method_46427() + (method_25364() - 8) / 2, 0xFFE0E0E0, true);
    }
}
