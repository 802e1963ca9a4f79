// Stand-in for Minecraft's Keyboard (class_309): a key goes to the open screen, else to the key bindings;
// in game Esc opens the pause menu and F1 hides the HUD.
package net.minecraft;

public class class_309 {
    private final class_310 client;

    public class_309(class_310 client) { this.client = client; }

    public void onKey(int key, boolean pressed) {
        if (!pressed) {
            client.method_22683().held.remove(key);
            return;
        }
        client.method_22683().held.add(key);
        if (client.field_1755 != null) {
            client.field_1755.method_25404(new class_11908(key, 0, 0));
        } else if (key == 256 && client.field_1687 != null) {
            client.method_1507(new class_433(true));
        } else {
            if (key == 290) client.field_1690.field_1842 = !client.field_1690.field_1842;
            class_304.onKeyPressed(class_3675.class_307.field_1668.method_1447(key));
        }
    }

    public void onChar(int codePoint) {
        if (client.field_1755 != null) client.field_1755.method_25400(new class_11905(codePoint, 0));
    }
}
