// Stand-in for Minecraft's TextRenderer (class_327): fixed 6px glyphs, 9px lines; world text is recorded.
package net.minecraft;

import org.joml.Matrix4f;

public class class_327 {
    public enum class_6415 { field_33993, field_33994, field_33995 }

    public final int field_2000 = 9;

    public int method_1727(String text) {
        // Every code point counts 6 pixels here; the game measures each glyph's own width.
        return text == null ? 0 : text.codePointCount(0, text.length()) * 6;
    }

    public void method_27521(String text, float x, float y, int color, boolean shadow, Matrix4f matrix,
                             class_4597 consumers, class_6415 layer, int background, int light) {
        if (consumers instanceof class_4597.class_4598 immediate) {
            immediate.texts.add(text);
        }
    }
}
