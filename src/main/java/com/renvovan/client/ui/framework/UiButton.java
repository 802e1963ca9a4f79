/*
 * Draws a clickable button whose scale follows a spring. Hover raises the target scale by up to
 * 5%, and a click pulse lowers it. The body gradient, accent edge, top highlight, centred shadowed
 * label and hover glow all fade with the component's visibility alpha. Clicking with button 0 sets
 * the pulse, runs the callback and consumes the event. onUpdate then decays the pulse so the scale
 * springs back.
 */
package com.renvovan.client.ui.framework;

import com.renvovan.client.ui.AuroraGui;
import com.renvovan.client.ui.GuiAnimations;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_327;
import net.minecraft.class_332;

/** Animated button with spring scale and accent gradient. */
@Environment(EnvType.CLIENT)
public class UiButton extends UiComponent {

	private String label;
	private final Runnable onPress;
	private int accentArgb = 0xFF6B8CFF;
	private final Spring scaleSpring = new Spring(1f);
	private float pressPulse;

	public UiButton(float x, float y, float w, float h, String label, Runnable onPress) {
		super(x, y, w, h);
		this.label = label;
		this.onPress = onPress;
		scaleSpring.stiffness = 300f;
		scaleSpring.damping = 20f;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setAccentArgb(int accentArgb) {
		this.accentArgb = accentArgb;
	}

	@Override
	protected void onUpdate(float deltaSec, int mouseX, int mouseY) {
		// When fully hovered just after a click, the target is 1 + 0.05 − 0.035·1.2 = 1.008, so
		// the press briefly cancels most of the hover growth.
		scaleSpring.target = 1f + 0.05f * hoverAnim.get() - 0.035f * pressPulse;
		scaleSpring.update(deltaSec);
		// The pulse decays toward 0 by the fraction 1 − e^(−14Δt) each step, the same
		// frame-rate-independent form SmoothFloat uses.
		pressPulse += (0f - pressPulse) * (1f - (float) Math.exp(-14f * deltaSec));
	}

	@Override
	protected void renderSelf(class_332 g, class_327 font, int mouseX, int mouseY, float partialTick, float visAlpha) {
		int ix = (int) x;
		int iy = (int) y;
		int iw = (int) width;
		int ih = (int) height;
		float hov = hoverAnim.get();
		float s = scaleSpring.value;
		int cx = ix + iw / 2;
		int cy = iy + ih / 2;
		// Half sizes are scaled around the fixed centre, so at s = 1.05 an 80-wide button spans
		// 2·42 = 84 pixels while its layout bounds stay 80.
		int halfW = (int) (iw * s * 0.5f);
		int halfH = (int) (ih * s * 0.5f);
		int sx = cx - halfW;
		int sy = cy - halfH;
		int ex = cx + halfW;
		int ey = cy + halfH;

		int baseTop = GuiAnimations.lerpColor(0x72151B2C, 0x8A1F2B48, 0.4f * hov);
		int baseBot = GuiAnimations.lerpColor(0x680A121A, 0x82121A2C, 0.4f * hov);
		baseTop = AuroraGui.alphaMul(baseTop, visAlpha);
		baseBot = AuroraGui.alphaMul(baseBot, visAlpha);
		AuroraGui.fillVerticalGradient(g, sx, sy, ex, ey, baseTop, baseBot);

		int edge = AuroraGui.alphaMul(accentArgb, (0.45f + 0.4f * hov) * visAlpha);
		g.method_73198(sx, sy, ex - sx, ey - sy, edge);

		int hi = AuroraGui.alphaMul(0x45FFFFFF, (0.38f + 0.42f * hov) * visAlpha);
		g.method_25294(sx + 1, sy + 1, ex - 1, sy + 2, hi);

		// A null label is drawn as empty text instead of being passed on.
		String text = label == null ? "" : label;
		int tw = font.method_1727(text);
		int textColor = AuroraGui.alphaMul(0xFFF8FBFF, visAlpha * (0.94f + 0.06f * hov));
		g.method_51433(font, text, cx - tw / 2, cy - font.field_2000 / 2, textColor, true);

		// Below 0.02 hover, the glow's alpha would be near zero, so the outline is skipped.
		if (hov > 0.02f) {
			int glow = AuroraGui.alphaMul(accentArgb, 0.18f * hov * visAlpha);
			g.method_73198(sx - 1, sy - 1, ex - sx + 2, ey - sy + 2, glow);
		}
	}

	@Override
	protected boolean onClick(double mouseX, double mouseY, int button) {
		// Other mouse buttons, or a missing callback, leave the click unconsumed so it can reach
		// other handlers.
		if (button == 0 && onPress != null) {
			pressPulse = 1.2f;
			onPress.run();
			return true;
		}
		return false;
	}
}
