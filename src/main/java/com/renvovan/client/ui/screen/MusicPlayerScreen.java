/*
 * Shows the track files from MusicManager.getTracks() as a scrollable list, with two checkboxes
 * for MusicPlayerFeature flags, a draggable volume bar, and bottom widgets for previous,
 * play/pause, next and rescanning the folder. The track list is fetched in the constructor and
 * refreshed by the Reload Folder widget. Rendering and method_25402 each recompute the same panel
 * geometry from the screen size and the open fraction, so the two must change together. Volume
 * dragging spans three methods: a press on the bar sets isDraggingVol, each render frame maps the
 * mouse x to a volume, and method_25406 clears the flag.
 */
package com.renvovan.client.ui.screen;

import com.renvovan.client.config.ConfigManager;
import com.renvovan.client.feature.MusicPlayerFeature;
import com.renvovan.client.media.MusicManager;
import com.renvovan.client.ui.AuroraGui;
import com.renvovan.client.ui.GuiAnimations;

import java.io.File;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class MusicPlayerScreen extends class_437 {
	private final class_437 parent;
	private int scroll;
	private float open;
	/**
	 * Cached list; it reflects the folder as of the last fetch until Reload Folder runs again.
	 */
	private List<File> tracks;
	/**
	 * True between a left press on the volume bar and the next left release; while set, every
	 * render frame rewrites the volume.
	 */
	private boolean isDraggingVol = false;

	public MusicPlayerScreen(class_437 parent) {
		super(class_2561.method_43470("Aurora Music Player"));
		this.parent = parent;
		this.tracks = MusicManager.getTracks();
	}

	@Override
	public void method_25419() {
		// Guarded so that a null field_22787 makes this a no-op instead of throwing.
		if (this.field_22787 != null) {
			this.field_22787.method_1507(this.parent);
		}
	}

	@Override
	protected void method_25426() {
		this.scroll = 0;
		// Four 80-wide widgets at bx-130, bx-40, bx+50 and bx+140, spaced 90 apart with 10-pixel
		// gaps.
		int bx = this.field_22789 / 2 - 60;
		this.method_37063(
				class_4185.method_46430(class_2561.method_43470("Prev"), b -> MusicManager.previous())
						.method_46434(bx - 130, this.field_22790 - 35, 80, 20).method_46431());
		this.method_37063(
				class_4185.method_46430(class_2561.method_43470("Play/Pause"), b -> MusicManager.togglePlayPause())
						.method_46434(bx - 40, this.field_22790 - 35, 80, 20).method_46431());
		this.method_37063(
				class_4185.method_46430(class_2561.method_43470("Next"), b -> MusicManager.next())
						.method_46434(bx + 50, this.field_22790 - 35, 80, 20).method_46431());
		this.method_37063(
				class_4185.method_46430(class_2561.method_43470("Reload Folder"), b -> {
							// Rescan first, then re-read, so the cached list picks up the new
							// scan.
							MusicManager.scanTracks();
							this.tracks = MusicManager.getTracks();
						})
						.method_46434(bx + 140, this.field_22790 - 35, 80, 20).method_46431());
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
		int veil = (int) (8 + 22 * eased);
		graphics.method_25294(0, 0, this.field_22789, this.field_22790, (veil << 24) | 0x020408);

		int panelW = Math.min(460, this.field_22789 - 40);
		int panelH = this.field_22790 - 100;
		int px = (this.field_22789 - panelW) / 2;
		int py = 25;
		int slide = (int) ((1.0F - eased) * 24);
		AuroraGui.drawGlassPanel(graphics, px + slide, py, panelW, panelH, ConfigManager.get().themeAccent | 0xFF000000, eased);
		graphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2 + slide / 2, 10, 0xFFFFFFFF);

		int rowH = 22;
		int innerTop = py + 10;
		// innerH leaves 80 pixels under the list; rows end no lower than py + panelH - 70, above
		// the toggles at py + panelH - 65, so the list never overlaps them.
		int innerH = panelH - 80;
		int maxVisible = Math.max(1, innerH / rowH);
		int y = innerTop;
		int primary = ConfigManager.get().themePrimary | 0xFF000000;

		if (this.tracks.isEmpty()) {
			graphics.method_25300(this.field_22793, "No songs found.", this.field_22789 / 2 + slide / 2, y + 20, 0xFFFF6666);
			graphics.method_25300(this.field_22793, "Add .mp3 or .mp4 files to renvovan/songs", this.field_22789 / 2 + slide / 2, y + 36, 0xFFBBBBBB);
		} else {
			for (int i = this.scroll; i < this.tracks.size() && i < this.scroll + maxVisible; i++) {
				File track = this.tracks.get(i);
				int rx = px + 14 + slide;
				int rw = panelW - 28;
				boolean hover = mouseX >= rx && mouseX <= rx + rw && mouseY >= y && mouseY < y + rowH - 2;
				// The playing track is matched by File equality against getCurrentTrackFile() and
				// gets a green fill that takes precedence over hover.
				boolean isPlaying = track.equals(MusicManager.getCurrentTrackFile());

				int bgTop = isPlaying ? 0x5555AA55 : (hover ? 0x55384860 : 0x33101828);
				int bgBot = isPlaying ? 0x44449944 : (hover ? 0x44202838 : 0x22081018);
				AuroraGui.fillVerticalGradient(graphics, rx, y, rx + rw, y + rowH - 2, bgTop, bgBot);

				graphics.method_51433(this.field_22793, MusicManager.getTrackName(track), rx + 8, y + 6, isPlaying ? 0xFFFFFFFF : 0xFFEAEAF0, true);
				y += rowH;
			}
		}

		int toggleY = py + panelH - 65;
		int tgX = px + 14 + slide;
		drawToggle(graphics, mouseX, mouseY, tgX, toggleY, "Auto-Pause on Leave/Join", MusicPlayerFeature.pauseOnLeave);
		drawToggle(graphics, mouseX, mouseY, tgX + 150, toggleY, "Lower Vol in Menus", MusicPlayerFeature.lowerVolOnMenu);

		int volY = py + panelH - 35;
		// The cast truncates, so a volume of 0.499 shows as 49%.
		graphics.method_25303(this.field_22793, "Volume: " + (int) (MusicManager.getUserVolume() * 100) + "%", tgX, volY + 4, 0xFFFFFFFF);
		int volBarX = tgX + 80;
		int volBarW = panelW - 120;
		graphics.method_25294(volBarX, volY + 6, volBarX + volBarW, volY + 10, 0x44FFFFFF);
		graphics.method_25294(volBarX, volY + 6, volBarX + (int)(volBarW * MusicManager.getUserVolume()), volY + 10, primary);

		if (isDraggingVol) {
			// Example: with panelW 460, volBarW is 340, so a mouse 170 pixels past volBarX yields
			// 0.5; positions beyond either end clamp to 0 or 1.
			float newVol = (float)(mouseX - volBarX) / volBarW;
			MusicManager.setUserVolume(Math.max(0, Math.min(1, newVol)));
		}

		AuroraGui.applyWidgetAlpha(this, 0.92F);
		super.method_25394(graphics, mouseX, mouseY, partialTick);
		AuroraGui.drawWidgetBackdrop(this, graphics, mouseX, mouseY);
	}

	/**
	 * Draws a 16-pixel box: theme colour with an X when state is true, otherwise grey that
	 * lightens on hover, with the label 20 pixels to the right; clicks on it are handled in
	 * method_25402.
	 */
	private void drawToggle(class_332 graphics, int mouseX, int mouseY, int x, int y, String label, boolean state) {
		int primary = ConfigManager.get().themePrimary | 0xFF000000;
		boolean hover = mouseX >= x && mouseX <= x + 16 && mouseY >= y && mouseY <= y + 16;
		graphics.method_25294(x, y, x + 16, y + 16, state ? primary : (hover ? 0xFF404050 : 0xFF303040));
		if (state) graphics.method_25300(this.field_22793, "X", x + 8, y + 4, 0xFFFFFFFF);
		graphics.method_25303(this.field_22793, label, x + 20, y + 4, 0xFFDDDDDD);
	}

	@Override
	public boolean method_25402(class_11909 click, boolean doubled) {
		double mouseX = click.comp_4798();
		double mouseY = click.comp_4799();
		if (click.method_74245() == 0) {
			int panelW = Math.min(460, this.field_22789 - 40);
			int panelH = this.field_22790 - 100;
			int px = (this.field_22789 - panelW) / 2;
			int py = 25;
			// slide is recomputed from open so hit boxes follow the panel while it is still
			// sliding in.
			int slide = (int) ((1.0F - GuiAnimations.easeOutCubic(this.open)) * 24);
			int rx = px + 14 + slide;
			int toggleY = py + panelH - 65;

			// Box positions match the drawToggle calls in method_25394: rx and rx + 150 at
			// toggleY, each 16 pixels square.
			if (mouseX >= rx && mouseX <= rx + 16 && mouseY >= toggleY && mouseY <= toggleY + 16) {
				MusicPlayerFeature.pauseOnLeave = !MusicPlayerFeature.pauseOnLeave;
				return true;
			}
			if (mouseX >= rx + 150 && mouseX <= rx + 150 + 16 && mouseY >= toggleY && mouseY <= toggleY + 16) {
				MusicPlayerFeature.lowerVolOnMenu = !MusicPlayerFeature.lowerVolOnMenu;
				return true;
			}

			int volY = py + panelH - 35;
			int volBarX = rx + 80;
			int volBarW = panelW - 120;
			// The hit zone is 16 tall and reaches 5 pixels past each end of the bar, so a press
			// just outside still starts a drag that clamps to 0 or 1; the volume itself changes on
			// the next render frame.
			if (mouseY >= volY && mouseY <= volY + 16 && mouseX >= volBarX - 5 && mouseX <= volBarX + volBarW + 5) {
				this.isDraggingVol = true;
				return true;
			}

			int rowH = 22;
			int innerTop = py + 10;
			int innerH = panelH - 80;
			int maxVisible = Math.max(1, innerH / rowH);
			int rw = panelW - 28;
			int cy = innerTop;
			// Rows are tested last, so the toggles and volume bar take precedence; i is the
			// absolute index into tracks and goes straight to MusicManager.setTrack.
			for (int i = this.scroll; i < this.tracks.size() && i < this.scroll + maxVisible; i++) {
				if (mouseX >= rx && mouseX <= rx + rw && mouseY >= cy && mouseY < cy + rowH - 2) {
					MusicManager.setTrack(i);
					return true;
				}
				cy += rowH;
			}
		}
		return super.method_25402(click, doubled);
	}

	@Override
	public boolean method_25406(class_11909 click) {
		// Only a left release ends the drag; releases of other buttons leave it running.
		if (click.method_74245() == 0) {
			this.isDraggingVol = false;
		}
		return super.method_25406(click);
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double deltaX, double deltaY) {
		int rowH = 22;
		int panelH = this.field_22790 - 100;
		int innerH = panelH - 80;
		int maxVisible = Math.max(1, innerH / rowH);
		// Example: a height of 500 gives panelH 400, innerH 320 and 14 visible rows, so 20 tracks
		// allow a scroll of at most 6.
		int max = Math.max(0, this.tracks.size() - maxVisible);
		if (deltaY > 0) {
			this.scroll = Math.max(0, this.scroll - 1);
		} else if (deltaY < 0) {
			this.scroll = Math.min(max, this.scroll + 1);
		}
		return super.method_25401(mouseX, mouseY, deltaX, deltaY);
	}
}
