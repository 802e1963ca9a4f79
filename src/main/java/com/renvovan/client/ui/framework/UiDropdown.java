/*
 * A dropdown select control whose header row shows the current choice and a caret, and whose
 * option list slides open below it. Clicking the header toggles `open` and restarts `expandAnim`
 * toward 1 or 0 over 0.24 seconds. Each `onUpdate` advances that animation and resizes `height` to
 * the header plus the revealed part of the list. Rendering and click handling both read the same
 * expand factor, so rows only become selectable once the list is mostly open. Picking a row stores
 * its index, passes it to `onSelect`, and starts closing.
 */
package com.renvovan.client.ui.framework;

import com.renvovan.client.ui.AuroraGui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;

/** Expandable select list with animated expansion and highlighted row. */
@Environment(EnvType.CLIENT)
public class UiDropdown extends UiComponent {

	private static final int HEADER_H = 15;

	private final List<String> options;
	private int selectedIndex;
	private final Consumer<Integer> onSelect;
	private boolean open;
	private final Animation expandAnim = new Animation();
	private final int rowHeight;
	private int accentArgb = 0xFF6B8CFF;

	public UiDropdown(float x, float y, float w, List<String> options, int initialIndex, Consumer<Integer> onSelect) {
		super(x, y, w, HEADER_H);
		this.options = new ArrayList<>(options);
		// Keeps the start index inside the list, so 5 with three options becomes 2. An empty list
		// gives the range 0..0, so the index becomes 0.
		this.selectedIndex = class_3532.method_15340(initialIndex, 0, Math.max(0, this.options.size() - 1));
		this.onSelect = onSelect;
		this.rowHeight = 12;
		// Starts collapsed without animating, so the first frame shows only the header.
		expandAnim.jumpTo(0f);
	}

	public void setAccentArgb(int accentArgb) {
		this.accentArgb = accentArgb;
	}

	public int selectedIndex() {
		return selectedIndex;
	}

	public List<String> optionsView() {
		return Collections.unmodifiableList(options);
	}

	private float expandFactor() {
		return expandAnim.get();
	}

	private int listPixelHeight() {
		return rowHeight * options.size();
	}

	@Override
	protected void onUpdate(float deltaSec, int mouseX, int mouseY) {
		expandAnim.update(deltaSec);
		// With four options the list is 48 px; at factor 0.5 the height is 15 + 24 = 39.
		height = HEADER_H + listPixelHeight() * expandFactor();
	}

	private void setOpen(boolean o) {
		// Skips a restart when the state already matches and the animation is already heading
		// there.
		if (open == o && Math.abs(expandAnim.target() - (o ? 1f : 0f)) < 0.01f) {
			return;
		}
		open = o;
		// Starts from the current eased value, so reversing mid-animation continues from where it
		// is instead of jumping.
		expandAnim.start(expandAnim.get(), o ? 1f : 0f, 0.24f, Easing.EASE_IN_OUT_CUBIC);
	}

	private String selectedLabel() {
		if (options.isEmpty() || selectedIndex < 0 || selectedIndex >= options.size()) {
			return "";
		}
		return options.get(selectedIndex);
	}

	@Override
	protected void renderSelf(class_332 g, class_327 font, int mouseX, int mouseY, float partialTick, float visAlpha) {
		int ix = (int) x;
		int iy = (int) y;
		int iw = (int) width;
		int ex = ix + iw;
		float ef = expandFactor();

		int back = AuroraGui.alphaMul(0xFF1A2234, visAlpha);
		g.method_25294(ix, iy, ex, iy + HEADER_H, back);
		int edge = AuroraGui.alphaMul(accentArgb, (0.5f + 0.2f * hoverAnim.get()) * visAlpha);
		g.method_25294(ix, iy, ex, iy + 1, edge);
		g.method_25294(ix, iy + HEADER_H - 1, ex, iy + HEADER_H, edge);

		String head = selectedLabel();
		if (head.isEmpty() && !options.isEmpty()) {
			head = options.get(0);
		}
		g.method_51433(font, head, ix + 4, iy + 4, AuroraGui.alphaMul(0xFFE8EEFF, visAlpha), false);

		String caret = open ? "\u25b2" : "\u25bc";
		g.method_51433(font, caret, ex - font.method_1727(caret) - 4, iy + 4, AuroraGui.alphaMul(0xFFAAB4CC, visAlpha), false);

		if (ef < 0.02f) {
			return;
		}
		int listTop = iy + HEADER_H;
		int fullH = listPixelHeight();
		int clipH = (int) (fullH * ef);
		g.method_25294(ix, listTop, ex, listTop + clipH, AuroraGui.alphaMul(0xD0101826, visAlpha));
		for (int i = 0; i < options.size(); i++) {
			int ry = listTop + i * rowHeight;
			// Stops at the first row whose bottom passes the revealed height. With 48 px and
			// factor 0.5, clipH is 24, so rows 0 and 1 are drawn.
			if (ry + rowHeight > listTop + clipH) {
				break;
			}
			boolean hi = isMouseOver(mouseX, mouseY, ix, ry, iw, rowHeight);
			int rowBg = i == selectedIndex
					? AuroraGui.alphaMul(accentArgb, 0.28f * visAlpha)
					: (hi ? AuroraGui.alphaMul(0xFF2A3448, visAlpha) : AuroraGui.alphaMul(0x00101826, ef * visAlpha));
			// Fills whose top (alpha) byte is zero are not drawn.
			if ((rowBg >>> 24) != 0) {
				g.method_25294(ix, ry, ex, ry + rowHeight, rowBg);
			}
			int tc = AuroraGui.alphaMul(i == selectedIndex ? 0xFFFFFFFF : 0xFFC8D0E0, ef * visAlpha);
			g.method_51433(font, options.get(i), ix + 5, ry + 2, tc, false);
		}
	}

	private static boolean isMouseOver(int mx, int my, int x, int y, int w, int h) {
		return mx >= x && my >= y && mx < x + w && my < y + h;
	}

	@Override
	protected boolean onClick(double mouseX, double mouseY, int button) {
		if (button != 0) {
			return false;
		}
		double relY = mouseY - y;
		if (relY < HEADER_H) {
			setOpen(!open);
			return true;
		}
		// Clicks below the header while the list is under 35% open are consumed without selecting
		// anything.
		if (expandFactor() < 0.35f) {
			return true;
		}
		// relY 30 maps to (30 - 15) / 12 = 1.25, which truncates to row 1.
		int idx = (int) ((relY - HEADER_H) / rowHeight);
		if (idx >= 0 && idx < options.size()) {
			selectedIndex = idx;
			if (onSelect != null) {
				onSelect.accept(selectedIndex);
			}
			setOpen(false);
			return true;
		}
		// Clicks past the last row are still consumed.
		return true;
	}
}
