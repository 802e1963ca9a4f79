/*
 * Lists every feature from AllFeatures.all() as a scrollable column of rows inside a sliding glass
 * panel, where a left click on a row or on its ON/OFF pill flips that feature and calls
 * ConfigManager.save() at once. method_25426 rebuilds the row list and the three bottom widgets.
 * method_25393 advances the open fraction, which rendering and click handling both turn into a
 * horizontal slide. method_25402 and method_25401 repeat the render layout arithmetic so their hit
 * boxes and scroll limits match what is drawn, and the parent is kept so it can be handed back to
 * method_1507.
 */
package com.renvovan.client.ui.screen;

import com.renvovan.client.config.ConfigManager;
import com.renvovan.client.feature.AllFeatures;
import com.renvovan.client.feature.AuroraFeature;
import com.renvovan.client.ui.AuroraGui;
import com.renvovan.client.ui.GuiAnimations;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class ModuleMenuScreen extends class_437 {
	private final class_437 parent;
	/**
	 * Snapshot taken in method_25426; render, click and scroll all index into it starting at
	 * scroll.
	 */
	private final List<AuroraFeature> rows = new ArrayList<>();
	/**
	 * Index of the first visible row; method_25401 keeps it between 0 and rows.size() minus the
	 * visible row count.
	 */
	private int scroll;
	/**
	 * Open-animation progress, raised by 0.08 per tick and capped at 1, so it saturates after
	 * about 13 ticks.
	 */
	private float open;

	public ModuleMenuScreen(class_437 parent) {
		super(class_2561.method_43470("RenvoVan modules"));
		this.parent = parent;
	}

	@Override
	public void method_25419() {
		this.field_22787.method_1507(this.parent);
	}

	@Override
	protected void method_25426() {
		// Clearing first stops a repeated method_25426 call from duplicating rows, and scroll is
		// reset because the list length may have changed.
		this.rows.clear();
		this.rows.addAll(AllFeatures.all());
		this.scroll = 0;
		// bx is the left edge of the centred 120-wide widget; the other two sit 130 to either
		// side, which leaves 10-pixel gaps.
		int bx = this.field_22789 / 2 - 60;
		this.method_37063(
				class_4185.method_46430(class_2561.method_43470("Done"), b -> this.field_22787.method_1507(this.parent))
						.method_46434(bx, this.field_22790 - 28, 120, 20).method_46431());
		this.method_37063(
				class_4185.method_46430(class_2561.method_43470("Save config"), b -> ConfigManager.save())
						.method_46434(bx - 130, this.field_22790 - 28, 120, 20).method_46431());
		this.method_37063(
				class_4185.method_46430(
						class_2561.method_43470("Click GUI"),
						b -> this.field_22787.method_1507(new AuroraClickGuiScreen(this)))
						.method_46434(bx + 130, this.field_22790 - 28, 120, 20).method_46431());
	}

	@Override
	public void method_25393() {
		this.open = Math.min(1.0F, this.open + 0.08F);
		super.method_25393();
	}

	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		float eased = GuiAnimations.easeOutCubic(this.open);
		AuroraGui.drawCustomBackground(graphics, this.field_22789, this.field_22790, AuroraGui.NETHER_BG);
		// Veil alpha grows from 8 at eased 0 to 30 at eased 1 and is packed into the top byte of a
		// dark colour.
		int veil = (int) (8 + 22 * eased);
		graphics.method_25294(0, 0, this.field_22789, this.field_22790, (veil << 24) | 0x020408);

		int panelW = Math.min(420, this.field_22789 - 40);
		int panelH = this.field_22790 - 80;
		int px = (this.field_22789 - panelW) / 2;
		int py = 36;
		// The panel starts 24 pixels right of its resting place and slides in as eased approaches
		// 1.
		int slide = (int) ((1.0F - eased) * 24);
		AuroraGui.drawGlassPanel(graphics, px + slide, py, panelW, panelH, ConfigManager.get().themeAccent | 0xFF000000, eased);
		graphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2 + slide / 2, 14, 0xFFFFFFFF);

		int rowH = 22;
		int innerTop = py + 10;
		int innerH = panelH - 20;
		// Example: a height of 480 gives panelH 400, innerH 380 and 17 visible rows; the max keeps
		// at least one row on a tiny screen.
		int maxVisible = Math.max(1, innerH / rowH);
		int y = innerTop;
		int primary = ConfigManager.get().themePrimary | 0xFF000000;
		for (int i = this.scroll; i < this.rows.size() && i < this.scroll + maxVisible; i++) {
			AuroraFeature f = this.rows.get(i);
			int rx = px + 14 + slide;
			int rw = panelW - 28;
			boolean hover = mouseX >= rx && mouseX <= rx + rw && mouseY >= y && mouseY < y + rowH - 2;
			AuroraGui.fillVerticalGradient(graphics, rx, y, rx + rw, y + rowH - 2, hover ? 0x55384860 : 0x33101828, hover ? 0x44202838 : 0x22081018);
			graphics.method_51433(this.field_22793, f.label(), rx + 6, y + 6, 0xFFEAEAF0, true);
			graphics.method_51439(this.field_22793, class_2561.method_43470("[" + f.category().title() + "]"), rx + rw - 110, y + 6, 0xFFB0B7D0, true);
			String state = f.isEnabled() ? "ON" : "OFF";
			// The pill is 38 wide and starts 44 in from the row's right edge; method_25402 tests
			// this same box.
			int cx = rx + rw - 44;
			graphics.method_25294(cx, y + 2, cx + 38, y + rowH - 4, f.isEnabled() ? primary : 0xFF303040);
			graphics.method_25300(this.field_22793, state, cx + 19, y + 6, 0xFF101018);
			y += rowH;
		}
		AuroraGui.applyWidgetAlpha(this, 0.92F);
		super.method_25394(graphics, mouseX, mouseY, partialTick);
		AuroraGui.drawWidgetBackdrop(this, graphics, mouseX, mouseY);
	}

	@Override
	public boolean method_25402(class_11909 click, boolean doubled) {
		if (click.method_74245() == 0) {
			double mouseX = click.comp_4798();
			double mouseY = click.comp_4799();
			// These values must match method_25394's layout, or clicks land on a different row
			// than the one drawn.
			int panelW = Math.min(420, this.field_22789 - 40);
			int panelH = this.field_22790 - 80;
			int px = (this.field_22789 - panelW) / 2;
			int py = 36;
			int rowH = 22;
			int innerTop = py + 10;
			int innerH = panelH - 20;
			int maxVisible = Math.max(1, innerH / rowH);
			int slide = (int) ((1.0F - GuiAnimations.easeOutCubic(this.open)) * 24);
			int rx = px + 14 + slide;
			int rw = panelW - 28;
			int y = innerTop;
			for (int i = this.scroll; i < this.rows.size() && i < this.scroll + maxVisible; i++) {
				AuroraFeature f = this.rows.get(i);
				int cx = rx + rw - 44;
				// The pill box is tested first; the rest of the row up to 50 pixels from its right
				// edge also toggles, so the 6-pixel strip just left of the pill does nothing.
				if (mouseX >= cx && mouseX <= cx + 38 && mouseY >= y + 2 && mouseY <= y + rowH - 4) {
					f.setEnabled(!f.isEnabled());
					ConfigManager.save();
					return true;
				}
				if (mouseX >= rx && mouseX <= rx + rw - 50 && mouseY >= y && mouseY < y + rowH - 2) {
					f.setEnabled(!f.isEnabled());
					ConfigManager.save();
					return true;
				}
				y += rowH;
			}
		}
		return super.method_25402(click, doubled);
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double deltaX, double deltaY) {
		int rowH = 22;
		int panelH = this.field_22790 - 80;
		int innerH = panelH - 20;
		int maxVisible = Math.max(1, innerH / rowH);
		// Example: 25 features with 17 visible rows give max 8, so the lowest position shows rows
		// 8 to 24; a list shorter than the view gives 0.
		int max = Math.max(0, this.rows.size() - maxVisible);
		// Any positive deltaY moves one row up and any negative one moves one row down, whatever
		// the magnitude.
		if (deltaY > 0) {
			this.scroll = Math.max(0, this.scroll - 1);
		} else if (deltaY < 0) {
			this.scroll = Math.min(max, this.scroll + 1);
		}
		return super.method_25401(mouseX, mouseY, deltaX, deltaY);
	}
}
