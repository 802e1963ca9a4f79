/*
 * Lets the user move, resize and show or hide the HUD element of every feature whose hasHud() is
 * true. Each element is drawn as an 80×20 box at its normalized position times the screen size.
 * The mouse, scroll and key handlers edit the HudElementData that AllFeatures.hudFor returns for
 * that feature's id. The selected, dragging and dragDx/dragDy fields carry state from a press,
 * through drags, to the release; scrolling and V act on whatever is selected. Only the Done button
 * calls ConfigManager.save, while method_25419 returns to the parent without saving.
 */
package com.renvovan.client.ui.screen;

import com.renvovan.client.config.AuroraConfig;
import com.renvovan.client.config.ConfigManager;
import com.renvovan.client.feature.AllFeatures;
import com.renvovan.client.feature.AuroraFeature;
import com.renvovan.client.ui.AuroraGui;
import com.renvovan.client.ui.GuiAnimations;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class HudEditorScreen extends class_437 {
	private final class_437 parent;
	/**
	 * Rebuilt on every method_25426 call; its order sets the draw order and, reversed, the
	 * hit-test order.
	 */
	private final List<AuroraFeature> hudFeatures = new ArrayList<>();
	private AuroraFeature selected;
	private boolean dragging;
	/**
	 * Offset from the box's top-left corner to the grab point, so the box does not jump to the
	 * cursor when a drag starts.
	 */
	private int dragDx, dragDy;

	public HudEditorScreen(class_437 parent) {
		super(class_2561.method_43470("HUD editor"));
		this.parent = parent;
	}

	@Override
	public void method_25419() {
		this.field_22787.method_1507(parent);
	}

	@Override
	protected void method_25426() {
		hudFeatures.clear();
		for (AuroraFeature f : AllFeatures.all()) {
			if (f.hasHud()) hudFeatures.add(f);
		}
		this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), b -> {
			ConfigManager.save();
			this.field_22787.method_1507(parent);
		}).method_46434(this.field_22789 / 2 - 50, this.field_22790 - 28, 100, 20).method_46431());
	}

	@Override
	public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
		long t = System.currentTimeMillis();
		AuroraGui.drawCustomBackground(g, this.field_22789, this.field_22790, AuroraGui.NETHER_BG);
		// A translucent dark fill covers the whole screen beneath the header and the boxes.
		g.method_25294(0, 0, this.field_22789, this.field_22790, 0x1C050810);
		// The header panel is at most 520 px wide and keeps 8 px margins on narrow screens; its
		// last argument breathes with time.
		AuroraGui.drawGlassPanel(g, 8, 8, Math.min(520, this.field_22789 - 16), 36, ConfigManager.get().themePrimary | 0xFF000000, GuiAnimations.breathe(t, 3000f));
		g.method_51433(this.field_22793, "Drag HUD modules. Scroll: resize. V: hide.", 18, 18, 0xFFE8EEFF, true);
		for (AuroraFeature f : hudFeatures) {
			AuroraConfig.HudElementData d = AllFeatures.hudFor(f.hudElementId());
			// The box position is the normalized value times the current size: xNorm 0.5 on a 400
			// px width puts the box at x = 200. The box is a fixed 80×20 here and in method_25402,
			// whatever the scale or visibility, so the two must change together.
			int x = (int) (d.xNorm * this.field_22789);
			int y = (int) (d.yNorm * this.field_22790);
			int w = 80;
			int h = 20;
			boolean sel = f == selected;
			AuroraGui.fillVerticalGradient(g, x, y, x + w, y + h, sel ? 0xAA7B5CFF : 0x66406090, sel ? 0x883DDCFF : 0x44202840);
			g.method_73198(x, y, w, h, sel ? 0xFFFFFFFF : 0x668899CC);
			g.method_51433(this.field_22793, f.label(), x + 4, y + 6, 0xFFFFFFFF, true);
		}
		AuroraGui.applyWidgetAlpha(this, 0.92f);
		// Widgets render after the boxes, so the Done button draws over any box that overlaps it.
		super.method_25394(g, mouseX, mouseY, partialTick);
		AuroraGui.drawWidgetBackdrop(this, g, mouseX, mouseY);
	}

	@Override
	public boolean method_25402(class_11909 click, boolean doubled) {
		if (click.method_74245() == 0) {
			double mx = click.comp_4798();
			double my = click.comp_4799();
			// Any left press clears the selection first, so clicking empty space deselects.
			selected = null;
			// Walks the list backwards so that, where boxes overlap, the one drawn last wins. A
			// hit also beats the Done button, because super is reached only on a miss.
			for (int i = hudFeatures.size() - 1; i >= 0; i--) {
				AuroraFeature f = hudFeatures.get(i);
				AuroraConfig.HudElementData d = AllFeatures.hudFor(f.hudElementId());
				int x = (int) (d.xNorm * this.field_22789);
				int y = (int) (d.yNorm * this.field_22790);
				if (mx >= x && mx <= x + 80 && my >= y && my <= y + 20) {
					selected = f;
					dragging = true;
					dragDx = (int) (mx - x);
					dragDy = (int) (my - y);
					return true;
				}
			}
		}
		return super.method_25402(click, doubled);
	}

	@Override
	public boolean method_25406(class_11909 click) {
		// Releasing the left button ends the drag but keeps the selection for scrolling and V.
		if (click.method_74245() == 0) dragging = false;
		return super.method_25406(click);
	}

	@Override
	public boolean method_25403(class_11909 click, double dx, double dy) {
		if (click.method_74245() == 0 && dragging && selected != null) {
			AuroraConfig.HudElementData d = AllFeatures.hudFor(selected.hudElementId());
			double mx = click.comp_4798();
			double my = click.comp_4799();
			// The new top-left corner is the cursor minus the grab offset; with a width of 400,
			// cursor x 210 and dragDx 10, it is 200/400 = 0.5. xNorm is clamped to 0–0.98 and
			// yNorm to 0–0.92.
			int nx = (int) (mx - dragDx);
			int ny = (int) (my - dragDy);
			d.xNorm = Math.max(0, Math.min(0.98f, nx / (float) this.field_22789));
			d.yNorm = Math.max(0, Math.min(0.92f, ny / (float) this.field_22790));
			return true;
		}
		return super.method_25403(click, dx, dy);
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double deltaX, double deltaY) {
		if (selected != null) {
			AuroraConfig.HudElementData d = AllFeatures.hudFor(selected.hudElementId());
			// Any positive deltaY grows the element by 0.05, and anything else, including 0,
			// shrinks it. The result is clamped to 0.5–2.0, so 1.98 becomes 2.0 and stays there.
			// This applies wherever the cursor is, as long as something is selected.
			float s = d.scale + (deltaY > 0 ? 0.05f : -0.05f);
			d.scale = Math.max(0.5f, Math.min(2.0f, s));
			return true;
		}
		return super.method_25401(mouseX, mouseY, deltaX, deltaY);
	}

	@Override
	public boolean method_25404(class_11908 input) {
		// V toggles the selected element's visibility
		if (selected != null && input.comp_4795() == GLFW.GLFW_KEY_V) {
			AuroraConfig.HudElementData d = AllFeatures.hudFor(selected.hudElementId());
			// Only the stored flag flips; the editor still draws the box, so a hidden element
			// stays selectable.
			d.visible = !d.visible;
			return true;
		}
		return super.method_25404(input);
	}

	@Override
	public boolean method_25421() {
		return false;
	}
}
