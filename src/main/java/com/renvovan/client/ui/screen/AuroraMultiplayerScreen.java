/*
 * Draws the inherited screen in layers: a custom nether background, then the inherited content
 * with widget alpha at 0.92, then a widget backdrop on top.
 */
package com.renvovan.client.ui.screen;

import com.renvovan.client.ui.AuroraGui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_500;

@Environment(EnvType.CLIENT)
public class AuroraMultiplayerScreen extends class_500 {
	public AuroraMultiplayerScreen(class_437 parent) {
		super(parent);
	}

	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		AuroraGui.drawCustomBackground(graphics, field_22789, field_22790, AuroraGui.NETHER_BG);
		// This is set before the super call so the widgets it draws pick up this alpha.
		AuroraGui.applyWidgetAlpha(this, 0.92f);
		super.method_25394(graphics, mouseX, mouseY, partialTick);
		// This comes after the super call, so it draws over the inherited output.
		AuroraGui.drawWidgetBackdrop(this, graphics, mouseX, mouseY);
	}
}
