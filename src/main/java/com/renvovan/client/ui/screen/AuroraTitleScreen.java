/*
 * Replaces the stock title menu. After the superclass builds its widgets, method_25426 strips
 * nearly all of them and adds its own column: singleplayer, multiplayer, an optional Mod Menu
 * entry, the options hub and quit, all recorded in auroraButtons. method_25394 draws everything
 * itself, without calling the superclass: the background, any leftover renderables, a glass panel
 * sized from the button count, backing plates, the buttons, and a title that shifts with the
 * mouse. The panel maths and the button layout both start from 42% of the height with the same Mod
 * Menu shift, so they must change together.
 */
package com.renvovan.client.ui.screen;

import com.renvovan.client.ui.AuroraGui;
import com.renvovan.client.ui.GuiAnimations;
import com.renvovan.mixin.client.access.ScreenAccess;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_155;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3532;
import net.minecraft.class_4068;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_442;

/**
 * Custom main menu: glass panel, gradient-backed buttons,
 * a parallax title and an intro slide animation.
 */
@Environment(EnvType.CLIENT)
public class AuroraTitleScreen extends class_442 {

	/**
	 * These sizes are shared by the layout in method_25426 and the panel size in method_25394; one
	 * row step is BTN_H + GAP = 26 px.
	 */
	private static final int BTN_W = 180;
	private static final int BTN_H = 20;
	private static final int GAP = 6;

	private final long openedAtMs = System.currentTimeMillis();
	/**
	 * Buttons added by this screen; they are kept out of the generic renderable pass and drawn
	 * over the panel instead.
	 */
	private final List<class_339> auroraButtons = new ArrayList<>();

	@Override
	public boolean method_25421() {
		return false;
	}

	@Override
	public boolean method_25422() {
		return false;
	}
	@Override
	protected void method_25426() {
		// super runs first so that its widgets exist to be filtered below.
		super.method_25426();
		// Drop the vanilla widgets and Essential news, announcement, splash, title and logo overlays
		this.auroraButtons.clear();
		// remove non-Aurora widgets
		this.method_25396().removeIf(child -> {
			String name = child.getClass().getName().toLowerCase();
			if (name.contains("essential")) {
				return name.contains("news") || name.contains("announcement") || name.contains("splash") || name.contains("title") || name.contains("logo");
			}
			if (child instanceof class_339 w && auroraButtons.contains(w)) return false;
			return true;
		});
		// also clear renderables
		try {
			// ScreenAccess is an accessor interface added to the screen class at runtime, so the
			// type is checked before use. The same name filter then runs on the renderables list,
			// and any exception is swallowed so the menu still builds.
			if (this instanceof ScreenAccess acc) {
				acc.aurora$getRenderables().removeIf(r -> {
					String name = r.getClass().getName().toLowerCase();
					if (name.contains("essential")) {
						return name.contains("news") || name.contains("announcement") || name.contains("splash") || name.contains("title") || name.contains("logo");
					}
					if (r instanceof class_339 w && auroraButtons.contains(w)) return false;
					return true;
				});
			}
		} catch (Exception ignored) {}

		class_310 mc = class_310.method_1551();

		int cx = this.field_22789 / 2 - BTN_W / 2;
		boolean modMenu = FabricLoader.getInstance().isModLoaded("modmenu");
		// The column starts at 42% of the height. With Mod Menu loaded there is a fifth button, so
		// the column moves up half a step (13 px). For a height of 250 the rows are at 105, 131,
		// 157 and 183 without it, and at 92, 118, 144, 170 and 196 with it.
		int baseY = class_3532.method_15375(this.field_22790 * 0.42f) - (modMenu ? 13 : 0);
		// i counts the buttons placed so far, so the optional Mod Menu entry pushes down every row
		// after it.
		int i = 0;

		auroraButtons.add(this.method_37063(class_4185.method_46430(
				class_2561.method_43471("menu.singleplayer"),
				b -> mc.method_1507(new AuroraSingleplayerScreen(this)))
			.method_46434(cx, baseY + (i++) * (BTN_H + GAP), BTN_W, BTN_H).method_46431()));

		class_4185 multiplayer = class_4185.method_46430(
				class_2561.method_43471("menu.multiplayer"),
				b -> mc.method_1507(new AuroraMultiplayerScreen(this)))
			.method_46434(cx, baseY + (i++) * (BTN_H + GAP), BTN_W, BTN_H).method_46431();
		multiplayer.field_22763 = mc.method_29043();
		auroraButtons.add(this.method_37063(multiplayer));

			if (modMenu) {
				auroraButtons.add(this.method_37063(class_4185.method_46430(class_2561.method_43470("Mod Menu"), b -> {
					try {
						// The Mod Menu screen is built by reflection from its class name, using a
						// constructor that takes the parent screen. If lookup or construction
						// throws, the exception is swallowed and the click does nothing.
						mc.method_1507((class_437) Class.forName("com.terraformersmc.modmenu.gui.ModsScreen").getConstructor(class_437.class).newInstance(this));
					} catch (Exception ignored) {}
				}).method_46434(cx, baseY + (i++) * (BTN_H + GAP), BTN_W, BTN_H).method_46431()));
			}

			auroraButtons.add(this.method_37063(class_4185.method_46430(
				class_2561.method_43471("menu.options"),
				b -> mc.method_1507(new AuroraTitleHubOptionsScreen(this)))
			.method_46434(cx, baseY + (i++) * (BTN_H + GAP), BTN_W, BTN_H).method_46431()));
		auroraButtons.add(this.method_37063(class_4185.method_46430(
				class_2561.method_43471("menu.quit"),
				b -> mc.method_1592())
			.method_46434(cx, baseY + (i++) * (BTN_H + GAP), BTN_W, BTN_H).method_46431()));
	}

	@Override
	public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
		long t = System.currentTimeMillis();
		// Intro progress over 520 ms drives the panel's slide-in.
		float intro = Math.min(1f, (t - openedAtMs) / 520f);
		float ease = GuiAnimations.easeOutCubic(intro);

		// Mouse offset from the centre as a fraction of screen size, roughly -0.5 to 0.5; the size
		// check avoids dividing by zero. It is scaled below to about ±9 px horizontally and ±6 px
		// vertically.
		float nx = this.field_22789 <= 0 ? 0f : (mouseX - this.field_22789 / 2f) / this.field_22789;
		float ny = this.field_22790 <= 0 ? 0f : (mouseY - this.field_22790 / 2f) / this.field_22790;
		int parallaxX = (int) (nx * 18f);
		int parallaxY = (int) (ny * 12f);

		AuroraGui.drawCustomBackground(g, this.field_22789, this.field_22790, AuroraGui.END_BG);

		// Draw the remaining renderables that are not Aurora buttons
		try {
			// The superclass render is not called, so leftover renderables such as kept Essential
			// widgets are drawn here. The Aurora buttons are skipped in this pass and drawn later,
			// on top of the panel.
			List<class_4068> renderables = ((ScreenAccess) this).aurora$getRenderables();
			for (class_4068 renderable : renderables) {
				if (auroraButtons.contains(renderable)) continue;
				renderable.method_25394(g, mouseX, mouseY, partialTick);
			}
		} catch (Exception ignored) {
		}

		boolean modMenu = FabricLoader.getInstance().isModLoaded("modmenu");
		int buttonCount = auroraButtons.size();
		int panelW = BTN_W + 40;
		// The panel wraps the rows with 24 px of padding above and below; for five buttons the
		// height is 5*20 + 4*6 + 48 = 172. py repeats the formula from method_25426 minus 24, so
		// the top padding lines up with the first button.
		int panelH = buttonCount * BTN_H + (buttonCount - 1) * GAP + 48;
		int px = this.field_22789 / 2 - panelW / 2;
		int py = class_3532.method_15375(this.field_22790 * 0.42f) - (modMenu ? 13 : 0) - 24;
		// The panel starts 28 px to the right and slides in, and it also moves by half the
		// parallax. The buttons stay fixed, while the title takes the full horizontal parallax.
		int slide = (int) ((1f - ease) * 28f);
		float bob = GuiAnimations.breathe(t, 2400f);
		int frameAccent = GuiAnimations.lerpColor(0xFF5B7CFF, 0xFF9AB4FF, bob);
		AuroraGui.drawGlassPanel(g, px + slide + parallaxX / 2, py + parallaxY / 2, panelW, panelH, frameAccent, 0.96f);

		AuroraGui.applyWidgetAlpha(this, 0.92f);

		// Every plate is drawn in one pass and the buttons in a second, so each button sits over
		// its plate. Buttons whose field_22764 is false are skipped in both passes.
		for (class_339 w : auroraButtons) {
			if (!w.field_22764) continue;
			int x1 = w.method_46426() - 2;
			int y1 = w.method_46427() - 2;
			int x2 = w.method_46426() + w.method_25368() + 2;
			int y2 = w.method_46427() + w.method_25364() + 2;

			// The hover test uses inclusive edges on the button's own bounds, not on the larger
			// plate.
			boolean hovered = mouseX >= w.method_46426() && mouseX <= w.method_46426() + w.method_25368()
				&& mouseY >= w.method_46427() && mouseY <= w.method_46427() + w.method_25364();
			// The plate extends 2 px past the button on every side; when hovered, it switches to
			// brighter gradient and edge colours.
			AuroraGui.fillVerticalGradient(g, x1, y1, x2, y2, hovered ? 0x2A122030 : 0x20101824, hovered ? 0x1E0D1520 : 0x160A1018);
			int edge = hovered ? 0x7AB8DFFF : 0x4A6E88A8;
			g.method_73198(x1, y1, x2 - x1, y2 - y1, edge);
		}
		for (class_339 w : auroraButtons) {
			if (!w.field_22764) continue;
			w.method_25394(g, mouseX, mouseY, partialTick);
		}

		int titleY = class_3532.method_15375(this.field_22790 * 0.12f);
		// The brand colour follows a sine with a period of 2π × 380 ms, about 2.4 s.
		float pulse = (float) (0.5 + 0.5 * Math.sin(t / 380.0));
		int accent = GuiAnimations.lerpColor(0xFF4B6EF5, 0xFF8FA8FF, pulse);
		String brand = "AURORA";
		String tag = "PvP";
		int tw1 = this.field_22793.method_1727(brand);
		int tw2 = this.field_22793.method_1727(tag);
		// Left x that centres "AURORA", a 6 px gap and "PvP" as one group. Both words take the
		// full horizontal parallax but only half of the vertical.
		int tx = this.field_22789 / 2 - (tw1 + 6 + tw2) / 2;
		g.method_51433(this.field_22793, brand, tx + parallaxX, titleY + parallaxY / 2, accent | 0xFF000000, true);
		g.method_51433(this.field_22793, tag, tx + tw1 + 6 + parallaxX, titleY + parallaxY / 2, 0xFFE0E8FF, true);
		// The tagline does not move with the mouse, and its colour follows the same bob value as
		// the panel frame.
		g.method_27534(this.field_22793, class_2561.method_43471("renvovan.title.tagline"), this.field_22789 / 2, titleY + 14, GuiAnimations.lerpColor(0xFF8899AA, 0xFFCCD8EE, bob));

		// Game version label, centred 28 px above the bottom edge in semi-transparent white.
		String ver = "Minecraft " + class_155.method_16673().comp_4025();
		g.method_25300(this.field_22793, ver, this.field_22789 / 2, this.field_22790 - 28, 0x88FFFFFF);
	}

	// No vanilla logo, splash, panorama or background
	public void renderLogo(class_332 g, int width, float alpha) {
	}

	public void renderLogo(class_332 g, int width, float alpha, int y) {
	}

	private void renderSplash(class_332 g, int width, float alpha) {
	}

	/**
	 * Empty override, so the superclass version of this hook never runs; the backdrop comes from
	 * drawCustomBackground in method_25394.
	 */
	@Override
	protected void method_57728(class_332 g, float partialTick) {
	}

	/**
	 * Also left empty, so the superclass version is not invoked here either.
	 */
	@Override
	public void method_25420(class_332 g, int mouseX, int mouseY, float partialTick) {
	}
}
