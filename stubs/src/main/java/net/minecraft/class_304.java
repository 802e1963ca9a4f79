// Stand-in for Minecraft's KeyBinding (class_304): a named key that counts its presses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) { return new class_11900(id); }
    }

    /** The bindings the game knows: they count presses and are saved. */
    public static final List<class_304> ALL = new ArrayList<>();
    private final String translationKey;
    private final class_11900 category;
    private class_3675.class_306 field_1655;
    private int timesPressed;

    public class_304(String translationKey, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.category = category;
        this.field_1655 = class_3675.class_307.field_1668.method_1447(code);
    }

    public String getTranslationKey() { return translationKey; }

    public class_11900 getCategory() { return category; }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public void method_1422(class_3675.class_306 key) { field_1655 = key; }

    public class_2561 method_16007() { return field_1655.method_27445(); }

    /** Rebuilds the key lookup after a rebinding; lookups here always read the bound key. */
    public static void method_1426() {}

    /** A key went down with no screen open: every binding on it counts a press. */
    public static void onKeyPressed(class_3675.class_306 key) {
        for (class_304 binding : ALL) {
            if (binding.field_1655 == key) binding.timesPressed++;
        }
    }

    /** What options.txt stores for this binding. */
    public String savedKey() { return field_1655.method_1442() + "." + field_1655.method_1444(); }
}
