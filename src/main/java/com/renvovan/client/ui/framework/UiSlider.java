/*
 * Maps a double in [min, max] onto a horizontal track, keeping the logical value separate from a
 * spring that carries the drawn fill ratio. Pressing button 0 inside starts a drag and sets the
 * value from the cursor. Drag events keep setting it until a button-0 release clears the flag.
 * Only moves larger than 1e-6 change the value and notify onChange, while setValue changes it
 * without notifying. Each update re-aims the spring at the current ratio and steps it, so the fill
 * and knob lag behind and settle after the value jumps.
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

/** Horizontal slider with spring-smoothed fill and draggable knob. */
@Environment(EnvType.CLIENT)
public class UiSlider extends UiComponent {

	private final double min;
	private final double max;
	private double value;
	private final Consumer<Double> onChange;
	private final Spring visual = new Spring(0f);
	private boolean dragging;
	private int accentArgb = 0xFF6B8CFF;

	public UiSlider(float x, float y, float w, float h, double min, double max, double initial, Consumer<Double> onChange) {
		super(x, y, w, h);
		this.min = min;
		this.max = max;
		this.value = class_3532.method_15350(initial, min, max);
		this.onChange = onChange;
		// Starting the spring at rest on the initial ratio keeps a new slider from animating in
		// from 0.
		visual.snapTo((float) ratio());
		visual.stiffness = 200f;
		visual.damping = 20f;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double v) {
		this.value = class_3532.method_15350(v, min, max);
		visual.target = (float) ratio();
	}

	public void setAccentArgb(int accentArgb) {
		this.accentArgb = accentArgb;
	}

	private double ratio() {
		// When max ≤ min, the ratio is reported as 0 instead of dividing by a zero or negative
		// span.
		if (max <= min) {
			return 0;
		}
		return (value - min) / (max - min);
	}

	private void setFromMouse(double mouseX) {
		// The usable track runs from x+2 to x+width−2. With x = 10, width = 104 and the mouse at
		// 62, t = 50/100 = 0.5. The divisor is kept at least 4 so very narrow sliders never divide
		// by zero or a negative width.
		double t = (mouseX - (x + 2)) / Math.max(4.0, width - 4);
		t = class_3532.method_15350(t, 0, 1);
		double nv = class_3532.method_16436(t, min, max);
		// Moves within 1e-6 of the current value are ignored, so holding the cursor still while
		// dragging does not repeat onChange calls.
		if (Math.abs(nv - value) > 1e-6) {
			value = nv;
			visual.target = (float) ratio();
			if (onChange != null) {
				onChange.accept(value);
			}
		}
	}

	@Override
	protected void onUpdate(float deltaSec, int mouseX, int mouseY) {
		// The spring is re-aimed every frame, so the fill follows the value whether it came from
		// the mouse or from setValue.
		visual.target = (float) ratio();
		visual.update(deltaSec);
	}

	@Override
	protected void renderSelf(class_332 g, class_327 font, int mouseX, int mouseY, float partialTick, float visAlpha) {
		int ix = (int) x;
		int iy = (int) y;
		int iw = (int) width;
		int ih = (int) height;
		int midY = iy + ih / 2;
		int track = AuroraGui.alphaMul(0xFF282C3D, visAlpha);
		g.method_25294(ix + 2, midY - 1, ix + iw - 2, midY + 1, track);

		float vr = visual.value;
		int fillEnd = (int) class_3532.method_16439(vr, ix + 2, ix + iw - 2);
		int fill = AuroraGui.alphaMul(accentArgb, (0.65f + 0.25f * hoverAnim.get()) * visAlpha);
		g.method_25294(ix + 2, midY - 1, fillEnd, midY + 1, fill);

		float h = hoverAnim.get();
		// The knob grows from 8 to 12 pixels as hover goes from 0 to 1.
		int knobSize = 8 + (int) (4f * h);
		// The upper bound subtracts knobSize, so at that end the knob's right edge sits at
		// ix+iw−2, the track's end.
		int kx = (int) class_3532.method_16439(vr, ix + 2, ix + iw - knobSize - 2);
		int ky = midY - knobSize / 2;
		int knobHi = GuiAnimations.lerpColor(0xFFF5F8FF, accentArgb, 0.15f + 0.2f * h);
		// OR-ing in 0xFF000000 forces the highlight's alpha byte to full before visAlpha scales
		// it.
		AuroraGui.fillVerticalGradient(g, kx, ky, kx + knobSize, ky + knobSize,
				AuroraGui.alphaMul(knobHi | 0xFF000000, visAlpha),
				AuroraGui.alphaMul(0xFFABB4C8, visAlpha));
		g.method_73198(kx, ky, knobSize, knobSize, AuroraGui.alphaMul(0xFFFFFFFF, 0.4f * visAlpha));
	}

	@Override
	protected boolean onClick(double mouseX, double mouseY, int button) {
		if (button == 0) {
			dragging = true;
			setFromMouse(mouseX);
			return true;
		}
		return false;
	}

	@Override
	public boolean mouseReleased(double mouseX, double mouseY, int button) {
		// Release returns true only if this slider was dragging, so releases meant for other
		// widgets pass through.
		if (button == 0 && dragging) {
			dragging = false;
			return true;
		}
		return false;
	}

	@Override
	public boolean mouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
		// Drag events are not bounds-checked, so once started, a drag keeps updating the value
		// while the cursor is outside the slider.
		if (dragging && button == 0) {
			setFromMouse(mouseX);
			return true;
		}
		return false;
	}
}
