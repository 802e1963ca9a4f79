// Stand-in for Minecraft's DrawContext (class_332). Nothing is rasterised: text, fills, textures and items
// are recorded so that a run or a test can read what was drawn. A texture missing from the classpath is reported.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public record Text(String text, int x, int y, int color) {}
    public record Fill(int x1, int y1, int x2, int y2, int color) {}
    public record Item(class_1799 stack, int x, int y) {}

    public final List<Text> texts = new ArrayList<>();
    public final List<Fill> fills = new ArrayList<>();
    public final List<class_2960> textures = new ArrayList<>();
    public final List<class_2960> missingTextures = new ArrayList<>();
    public final List<Item> items = new ArrayList<>();
    private final int width, height;

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() { return width; }

    public int method_51443() { return height; }

    public void method_25294(int x1, int y1, int x2, int y2, int color) { fills.add(new Fill(x1, y1, x2, y2, color)); }

    /**
     * Only the top colour is recorded; Minecraft fills a vertical gradient from top to bottom.
     */
    public void method_25296(int x1, int y1, int x2, int y2, int top, int bottom) { method_25294(x1, y1, x2, y2, top); }

    public void method_73198(int x, int y, int w, int h, int color) { method_25294(x, y, x + w, y + h, color); }

    public void method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        if ((color >>> 24) != 0) texts.add(new Text(text, x, y, color));
    }

    public void method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
        method_51433(font, text.getString(), x, y, color, shadow);
    }

    public void method_25303(class_327 font, String text, int x, int y, int color) { method_51433(font, text, x, y, color, true); }

    public void method_25300(class_327 font, String text, int centerX, int y, int color) {
        method_51433(font, text, centerX - font.method_1727(text) / 2, y, color, true);
    }

    public void method_27534(class_327 font, class_2561 text, int centerX, int y, int color) {
        method_25300(font, text.getString(), centerX, y, color);
    }

    public void method_25290(String pipeline, class_2960 texture, int x, int y, float u, float v, int w, int h, int texW, int texH) {
        String path = "assets/" + texture.method_12836() + "/" + texture.method_12832();
        (class_332.class.getClassLoader().getResource(path) == null ? missingTextures : textures).add(texture);
    }

    public void method_51427(class_1799 stack, int x, int y) { items.add(new Item(stack, x, y)); }

    /**
     * Does nothing here, so later draws are never clipped; Minecraft's enableScissor limits
     * drawing to this rectangle until disableScissor.
     */
    public void method_44379(int x1, int y1, int x2, int y2) {}

    public void method_44380() {}

    /** Every recorded text, in drawing order, for a run to print. */
    public List<String> strings() {
        return texts.stream().map(Text::text).toList();
    }

    public Text text(String containing) {
        return texts.stream().filter(t -> t.text().contains(containing)).findFirst().orElse(null);
    }
}
