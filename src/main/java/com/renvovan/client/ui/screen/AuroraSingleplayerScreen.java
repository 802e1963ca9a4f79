/*
 * Renders the inherited screen over a custom Nether background, fading its widgets to 92% alpha
 * and drawing a widget backdrop after the inherited render.
 */
package com.renvovan.client.ui.screen;

import com.renvovan.client.ui.AuroraGui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_526;

/**
 * Singleplayer with an RenvoVan Nether-glass wash under the vanilla list.
 */
@Environment(EnvType.CLIENT)
public class AuroraSingleplayerScreen extends class_526 {
    private final class_437 parent;

    public AuroraSingleplayerScreen(class_437 parent) {
        super(parent);
        this.parent = parent;
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // Drawn before the superclass render so the inherited content paints over this background.
        AuroraGui.drawCustomBackground(graphics, this.field_22789, this.field_22790, AuroraGui.NETHER_BG);
        // Set before the superclass render so that frame's widgets use it.
        AuroraGui.applyWidgetAlpha(this, 0.92f);
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        // Drawn after the superclass render, so it layers over the inherited content.
        AuroraGui.drawWidgetBackdrop(this, graphics, mouseX, mouseY);
    }
}
