// Stand-in for Minecraft's Input (class_744): each tick reads the movement keys held in the window.
package net.minecraft;

public class class_744 {
    public class_10185 field_54155 = class_10185.DEFAULT;

    public void method_3129() {
        class_1041 w = class_310.method_1551().method_22683();
        field_54155 = new class_10185(class_3675.method_15987(w, 87), class_3675.method_15987(w, 83),
                class_3675.method_15987(w, 65), class_3675.method_15987(w, 68), class_3675.method_15987(w, 32),
                class_3675.method_15987(w, 340), class_3675.method_15987(w, 341));
    }

    public boolean method_20622() { return field_54155.comp_3159() && !field_54155.comp_3160(); }
}
