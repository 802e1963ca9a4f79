// Stand-in for Minecraft's InputUtil (class_3675): keys by type and code, and whether one is held.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_3675 {
    public enum class_307 {
        field_1668, field_1671, field_1672;

        private final Map<Integer, class_306> keys = new HashMap<>();

        public class_306 method_1447(int code) { return keys.computeIfAbsent(code, c -> new class_306(this, c)); }
    }

    public static final class class_306 {
        private final class_307 type;
        private final int code;

        private class_306(class_307 type, int code) {
            this.type = type;
            this.code = code;
        }

        public class_307 method_1442() { return type; }

        public int method_1444() { return code; }

        /** The key's name as shown in menus: its character, or "Key" and the GLFW code. */
        public class_2561 method_27445() {
            boolean printable = code >= 33 && code <= 96;
            return class_2561.method_43470(printable ? Character.toString(code) : code == -1 ? "None" : "Key " + code);
        }
    }

    public static final class_306 field_16237 = class_307.field_1668.method_1447(-1);

    private class_3675() {}

    public static boolean method_15987(class_1041 window, int code) { return window.held.contains(code); }
}
