/*
 * Holds a boolean drawn as a track and a knob. A spring moves the knob between 0 (off) and 1 (on),
 * and the track colour blends from the off shade to the on shade by that same position. The knob
 * widens and flattens in proportion to the spring's speed. A button-0 click flips the state, fires
 * onChange and starts a ripple that decays on each update. setOn can change the state without
 * firing the callback, and setting the current value again does nothing.
 */
package com.renvovan.client.ui.framework;

import com.renvovan.client.ui.AuroraGui;
import com.renvovan.client.ui.GuiAnimations;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;

/** Toggle switch with animated color lerp, knob spring, and squash-and-stretch. */
@Environment(EnvType.CLIENT)
public class UiToggleSwitch extends UiComponent {

	private boolean on;
	private final Consumer<Boolean> onChange;
	private final Spring thumb = new Spring(0f);
	private float ripple;

	public UiToggleSwitch(float x, float y, float w, float h, boolean initialOn, Consumer<Boolean> onChange) {
		super(x, y, w, h);
		this.on = initialOn;
		this.onChange = onChange;
		// Snapping the thumb to the initial state means a new switch does not slide into place on
		// creation.
		thumb.snapTo(initialOn ? 1f : 0f);
		thumb.stiffness = 260f;
		thumb.damping = 18f;
	}

	public boolean isOn() {
		return on;
	}

	public void setOn(boolean value, boolean fireEvent) {
		if (on == value) {
			return;
		}
		on = value;
		thumb.target = on ? 1f : 0f;
		// Passing fireEvent false lets callers sync the state from outside without re-triggering
		// their own handler.
		if (fireEvent && onChange != null) {
			onChange.accept(on);
		}
	}

	@Override
	protected void onUpdate(float deltaSec, int mouseX, int mouseY) {
		// The target is re-applied every frame, so the knob always heads toward the current state.
		thumb.target = on ? 1f : 0f;
		thumb.update(deltaSec);
		ripple += (0f - ripple) * (1f - (float) Math.exp(-12f * deltaSec));
	}

	@Override
	protected void renderSelf(class_332 g, class_327 font, int mouseX, int mouseY, float partialTick, float visAlpha) {
		int ix = (int) x;
		int iy = (int) y;
		int iw = (int) width;
		int ih = (int) height;
		int pad = 2;
		float hov = hoverAnim.get();

		int offCol = GuiAnimations.lerpColor(0xFF323645, 0xFF42475A, hov);
		int onCol = GuiAnimations.lerpColor(0xFF286142, 0xFF36915E, hov);
		int track = AuroraGui.alphaMul(GuiAnimations.lerpColor(offCol, onCol, class_3532.method_15363(thumb.value, 0f, 1f)), visAlpha);
		g.method_25294(ix, iy + pad, ix + iw, iy + ih - pad, track);

		// The knob travels width − height. With w = 40, h = 20 and pad 2, the knob is 16 square,
		// and its left edge moves from ix+2 to ix+22, leaving 2 pixels at each end.
		float travel = iw - ih;
		float tx = ix + pad + travel * thumb.value;
		int knobSize = ih - pad * 2;
		// Squash hits its 0.25 cap at a speed of about 139 units per second. Width grows and
		// height shrinks by the same fraction, centred on the resting knob box.
		float squash = class_3532.method_15363(Math.abs(thumb.velocity) * 0.0018f, 0f, 0.25f);
		int kw = (int) (knobSize * (1f + squash));
		int kh = (int) (knobSize * (1f - squash));
		int kx = (int) (tx + (knobSize - kw) / 2f);
		int ky = (int) (iy + pad + (knobSize - kh) / 2f);

		if (ripple > 0.001f) {
			int rr = (int) (knobSize * (1f + 0.6f * ripple));
			int cx = (int) (tx + knobSize / 2);
			int cy = iy + ih / 2;
			// The ripple's alpha starts at 42·visAlpha and, bounded by 0 and 90, is shifted into
			// the top byte over white RGB.
			int ra = (int) (42f * ripple * visAlpha);
			g.method_25294(cx - rr / 2, cy - rr / 2, cx + rr / 2, cy + rr / 2, class_3532.method_15340(ra, 0, 90) << 24 | 0xFFFFFF);
		}

		int knobHi = AuroraGui.alphaMul(0xFFFFFFFF, (0.92f + 0.08f * hov) * visAlpha);
		int knobLo = AuroraGui.alphaMul(0xFFD8E0F0, (0.88f + 0.08f * hov) * visAlpha);
		AuroraGui.fillVerticalGradient(g, kx, ky, kx + kw, ky + kh, knobHi, knobLo);
		g.method_73198(kx, ky, kw, kh, AuroraGui.alphaMul(0xFFFFFFFF, 0.45f * visAlpha));
	}

	@Override
	protected boolean onClick(double mouseX, double mouseY, int button) {
		if (button == 0) {
			setOn(!on, true);
			// Every click restarts the ripple at full strength, and onUpdate then decays it by 1 −
			// e^(−12Δt) per step.
			ripple = 1f;
			return true;
		}
		return false;
	}
}
