/*
 * Builds a menu titled PAUSED as a centred glass panel of quick-action buttons held in one
 * UiManager. method_25426 strips the button widgets the superclass added, starts the open
 * animation only once, and calls rebuildUi to lay the UiButtons out. method_25394 advances
 * openAnim and the UiManager with a bounded frame time, then draws the background, a veil, the
 * panel, two title lines and the buttons. Mouse presses, releases and drags go to the UiManager
 * before the superclass. Escape closes the screen by setting no screen.
 */
package com.renvovan.client.ui.screen;

import com.renvovan.client.config.ConfigManager;
import com.renvovan.client.ui.AuroraGui;
import com.renvovan.client.ui.framework.Animation;
import com.renvovan.client.ui.framework.Easing;
import com.renvovan.client.ui.framework.UiButton;
import com.renvovan.client.ui.framework.UiManager;
import com.renvovan.mixin.client.access.ScreenAccess;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3532;
import net.minecraft.class_433;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class AuroraPauseScreen extends class_433 {
	private final class_437 parent;
	private final UiManager ui = new UiManager();
	private final Animation openAnim = new Animation();
	/**
	 * Timestamp of the previous method_25394 call, used to measure frame time. Seeding it at
	 * construction keeps the first frame's delta small.
	 */
	private long lastNs = System.nanoTime();
	/**
	 * Set after the first method_25426, so later calls rebuild the buttons without restarting
	 * openAnim from 0.
	 */
	private boolean initUi;

	public AuroraPauseScreen(class_437 parent) {
		super(true);
		this.parent = parent;
	}

	@Override
	protected void method_25426() {
		super.method_25426();
		// Remove every button widget added by the parent screen,
		// except those whose class name contains "essential"
		this.method_25396().removeIf(child -> {
			if (child instanceof class_339 w) {
				String name = w.getClass().getName().toLowerCase();
				return !name.contains("essential");
			}
			return false;
		});
		// The renderables list is reached through the ScreenAccess mixin interface and gets the
		// same filter. Any exception is swallowed so the screen still builds its own buttons.
		try {
			if (this instanceof ScreenAccess acc) {
				acc.aurora$getRenderables().removeIf(r -> {
					if (r instanceof class_339 w) {
						String name = w.getClass().getName().toLowerCase();
						return !name.contains("essential");
					}
					return false;
				});
			}
		} catch (Exception ignored) {
		}

		if (!initUi) {
			// Eases from 0 to 1 over 0.22, in the same units as the dt that method_25394 passes to
			// update, which is seconds.
			openAnim.start(0f, 1f, 0.22f, Easing.EASE_OUT_EXPO);
			initUi = true;
		}
		rebuildUi();
	}

	private void rebuildUi() {
		// Clearing first means repeated method_25426 calls replace the buttons instead of stacking
		// duplicates.
		ui.clear();
		// OR-ing with 0xFF000000 forces full alpha whatever top byte the configured colour has.
		int accent = ConfigManager.get().themeAccent | 0xFF000000;
		int primary = ConfigManager.get().themePrimary | 0xFF000000;
		int bh = 20;
		int gap = 5;
		boolean modMenu = FabricLoader.getInstance().isModLoaded("modmenu");
		// Mod Menu adds a seventh row. Example with 6 rows on an 854x480 window: contentH = 6*20 +
		// 5*5 = 145, panelW = min(320, 794) = 320, panelH = min(440, 225) = 225, px = 267 and py =
		// 127. The buttons then start at x 287, y 179, are 280 wide, and sit 25 px apart.
		int buttons = modMenu ? 7 : 6;
		int contentH = buttons * bh + (buttons - 1) * gap;
		int panelW = Math.min(320, field_22789 - 60);
		// The extra 80 leaves 52 px above the buttons for the two title lines and 28 px below.
		// panelH is capped at the window height minus 40.
		int panelH = Math.min(field_22790 - 40, contentH + 80);
		int px = (field_22789 - panelW) / 2;
		int py = (field_22790 - panelH) / 2;
		int bx = px + 20;
		int by = py + 52;
		int bw = panelW - 40;
		// The i++ in each y expression gives each button the next row, so the optional Mod Menu
		// row pushes every later button down by 25.
		int i = 0;

		UiButton b0 = new UiButton(bx, by + i++ * (bh + gap), bw, bh, "Return to Game", () -> class_310.method_1551().method_1507(null));
		b0.setAccentArgb(primary);
		ui.add(b0);

		UiButton b1 = new UiButton(bx, by + i++ * (bh + gap), bw, bh, "Open Click GUI", () -> class_310.method_1551().method_1507(new AuroraClickGuiScreen(this)));
		b1.setAccentArgb(accent);
		ui.add(b1);

		UiButton b2 = new UiButton(bx, by + i++ * (bh + gap), bw, bh, "Toggle HUD Editor", () -> class_310.method_1551().method_1507(new HudEditorScreen(this)));
		b2.setAccentArgb(primary);
		ui.add(b2);

		UiButton b3 = new UiButton(bx, by + i++ * (bh + gap), bw, bh, "Config Manager", () -> class_310.method_1551().method_1507(new ModuleMenuScreen(this)));
		b3.setAccentArgb(accent);
		ui.add(b3);

		if (modMenu) {
			UiButton bMods = new UiButton(bx, by + i++ * (bh + gap), bw, bh, "Mod Menu", () -> {
				try {
					class_310 mc = class_310.method_1551();
					// Mod Menu's screen is built by reflection with this screen as its parent, so
					// there is no compile-time dependency on it. If the lookup or construction
					// fails, the error is ignored and the click does nothing.
					mc.method_1507((class_437) Class.forName("com.terraformersmc.modmenu.gui.ModsScreen")
							.getConstructor(class_437.class).newInstance(this));
				} catch (Exception ignored) {
				}
			});
			bMods.setAccentArgb(0xFF88AAFF);
			ui.add(bMods);
		}

		UiButton b4 = new UiButton(bx, by + i++ * (bh + gap), bw, bh, "Options", () -> {
			class_310 mc = class_310.method_1551();
			mc.method_1507(new AuroraOptionsScreen(this, mc.field_1690));
		});
		b4.setAccentArgb(primary);
		ui.add(b4);

		UiButton b5 = new UiButton(bx, by + i++ * (bh + gap), bw, bh, "Leave World / Disconnect", this::disconnectToTitle);
		b5.setAccentArgb(0xFFCC6688);
		ui.add(b5);
	}

	private void disconnectToTitle() {
		class_310 mc = class_310.method_1551();
		mc.method_76795(new AuroraTitleScreen(), false);
	}

	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		long now = System.nanoTime();
		// Seconds since the last frame, kept within 0..0.1 by method_15363. A 2 s stall therefore
		// advances animations by only 0.1, while 60 fps gives about 0.0167.
		float dt = class_3532.method_15363((now - lastNs) / 1_000_000_000f, 0f, 0.1f);
		lastNs = now;
		openAnim.update(dt);
		ui.update(dt, mouseX, mouseY);

		float open = openAnim.get();
		AuroraGui.drawCustomBackground(graphics, field_22789, field_22790, AuroraGui.NETHER_BG);
		// The veil alpha grows with the animation, from 8 at open 0 to 44 at open 1. It is shifted
		// into the top byte over the dark RGB 0x05060A.
		int veilA = (int) (8 + (36 * open));
		graphics.method_25294(0, 0, field_22789, field_22790, (veilA << 24) | 0x05060A);
		// This repeats rebuildUi's layout arithmetic. Both must change together or the panel and
		// the buttons drift apart.
		boolean modMenu = FabricLoader.getInstance().isModLoaded("modmenu");
		int buttons = modMenu ? 7 : 6;
		int bh = 20;
		int gap = 5;
		int panelW = Math.min(320, field_22789 - 60);
		int panelH = Math.min(field_22790 - 40, buttons * bh + (buttons - 1) * gap + 80);
		int px = (field_22789 - panelW) / 2;
		int py = (field_22790 - panelH) / 2;
		AuroraGui.drawGlassPanel(graphics, px, py, panelW, panelH, ConfigManager.get().themePrimary | 0xFF000000, 0.55f + 0.45f * open);
		graphics.method_51433(this.field_22793, "PAUSED", px + 24, py + 16, AuroraGui.alphaMul(0xFFE8EEFF, open), true);
		graphics.method_51433(this.field_22793, "RenvoVan quick actions", px + 24, py + 30, AuroraGui.alphaMul(0xFFB8C8E6, open), true);
		ui.render(graphics, this.field_22793, mouseX, mouseY, partialTick);
		// Called last, so anything the superclass still draws, such as widgets kept by the filter,
		// appears above the panel.
		super.method_25394(graphics, mouseX, mouseY, partialTick);
	}

	@Override
	public void method_25420(class_332 graphics, int mouseX, int mouseY, float partialTick) {
	}

	@Override
	public boolean method_25402(class_11909 click, boolean doubled) {
		// The UiManager sees every press first. Its result is not used, and the event always
		// reaches the superclass as well.
		ui.mouseClicked(click.comp_4798(), click.comp_4799(), click.method_74245());
		return super.method_25402(click, doubled);
	}

	@Override
	public boolean method_25406(class_11909 click) {
		ui.mouseReleased(click.comp_4798(), click.comp_4799(), click.method_74245());
		return super.method_25406(click);
	}

	@Override
	public boolean method_25403(class_11909 click, double dx, double dy) {
		ui.mouseDragged(click.comp_4798(), click.comp_4799(), click.method_74245(), dx, dy);
		return super.method_25403(click, dx, dy);
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double deltaX, double deltaY) {
		return super.method_25401(mouseX, mouseY, deltaX, deltaY);
	}

	@Override
	public boolean method_25404(class_11908 input) {
		// Escape is consumed here and sets no screen, rather than being left to the superclass.
		if (input.comp_4795() == GLFW.GLFW_KEY_ESCAPE) {
			class_310.method_1551().method_1507(null);
			return true;
		}
		return super.method_25404(input);
	}

	@Override
	public boolean method_25421() {
		return true;
	}
}
