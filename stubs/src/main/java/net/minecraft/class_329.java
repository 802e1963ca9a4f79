// Stand-in for Minecraft's InGameHud (class_329): hearts and food unless F1, then Fabric's HUD callbacks.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_329 {
    public void render(class_310 client, class_332 g, class_9779 tickCounter) {
        int w = g.method_51421(), h = g.method_51443();
        if (!client.field_1690.field_1842) {
            method_37298(g, client.field_1724, w / 2 - 91, h - 39, 10, -1, 20f, 20, 20, 0, false);
            method_58477(g, client.field_1724, h - 39, w / 2 + 91);
        }
        for (HudRenderCallback callback : HudRenderCallback.EVENT.handlers()) {
            callback.onHudRender(g, tickCounter);
        }
    }

    private void method_37298(class_332 g, class_1657 player, int x, int y, int lines, int regenIndex, float maxHealth,
                              int lastHealth, int health, int absorption, boolean blinking) {
        // Writes the word hearts at x, y and ignores the other arguments; the game draws heart
        // sprites from them.
        g.method_51433(class_310.method_1551().field_1772, "hearts", x, y, 0xFFFF0000, false);
    }

    private void method_58477(class_332 g, class_1657 player, int top, int right) {
        g.method_51433(class_310.method_1551().field_1772, "food", right - 81, top, 0xFF8B4513, false);
    }
}
