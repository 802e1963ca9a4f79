/*
 * Base widget state: float bounds, a visible flag, an extra alpha factor and two animations for
 * hover and visibility. update advances both animations, recomputes hover from the cursor and
 * restarts the hover animation only when hover changes; it then calls the subclass hook onUpdate.
 * render multiplies visibility by alpha and skips drawing below 0.02. handleClick filters by
 * visibility and bounds before calling onClick. Subclasses supply renderSelf and may override
 * onUpdate, onClick and the release and drag methods.
 */
package com.renvovan.client.ui.framework;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Base UI widget: position, size, visibility, hover state, and {@link #render} applying
 * visibility alpha before {@link #renderSelf}.
 */
@Environment(EnvType.CLIENT)
public abstract class UiComponent {

	protected float x;
	protected float y;
	protected float width;
	protected float height;
	protected boolean visible = true;
	protected float alpha = 1f;

	/** 0 = not hovered, 1 = fully hovered. */
	protected final Animation hoverAnim = new Animation();
	/** 0 = hidden, 1 = visible; eased when toggling visibility. */
	protected final Animation visibilityAnim = new Animation();

	protected boolean hovered;

	protected UiComponent(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		hoverAnim.jumpTo(0f);
		// New components fade in from 0 over 0.2 seconds rather than appearing at full opacity.
		visibilityAnim.start(0f, 1f, 0.2f, Easing.EASE_OUT_EXPO);
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setSize(float w, float h) {
		this.width = w;
		this.height = h;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setVisible(boolean v) {
		// Repeated calls with the same value return early, so an in-progress fade is not
		// restarted.
		if (this.visible == v) {
			return;
		}
		this.visible = v;
		if (v) {
			// Each fade starts from the current reading, so toggling mid-fade reverses smoothly
			// instead of jumping. Showing takes 0.18 s and hiding takes 0.12 s.
			visibilityAnim.start(visibilityAnim.get(), 1f, 0.18f, Easing.EASE_OUT_EXPO);
		} else {
			visibilityAnim.start(visibilityAnim.get(), 0f, 0.12f, Easing.EASE_IN_OUT_CUBIC);
		}
	}

	public boolean isVisible() {
		return visible;
	}

	public void update(float deltaSec, int mouseX, int mouseY) {
		hoverAnim.update(deltaSec);
		visibilityAnim.update(deltaSec);
		boolean wasHovered = hovered;
		// A hidden component never counts as hovered even with the cursor inside, so hiding also
		// fades the hover effect out.
		hovered = visible && contains(mouseX, mouseY);
		if (hovered != wasHovered) {
			hoverAnim.start(hoverAnim.get(), hovered ? 1f : 0f, 0.14f, Easing.EASE_OUT_EXPO);
		}
		onUpdate(deltaSec, mouseX, mouseY);
	}

	protected void onUpdate(float deltaSec, int mouseX, int mouseY) {
	}

	public final void render(class_332 g, class_327 font, int mouseX, int mouseY, float partialTick) {
		// The alpha field only dims or hides drawing; handleClick checks just the visible flag and
		// the visibility animation, so a widget with alpha 0 still takes clicks.
		float va = visibilityAnim.get() * alpha;
		if (va < 0.02f) {
			return;
		}
		renderSelf(g, font, mouseX, mouseY, partialTick, va);
	}

	/** Draw the widget; {@code visAlpha} is the combined visibility alpha to apply to colors. */
	protected abstract void renderSelf(class_332 g, class_327 font, int mouseX, int mouseY, float partialTick, float visAlpha);

	public boolean handleClick(double mouseX, double mouseY, int button) {
		// Clicks are refused while hidden and while still less than half faded in, even though
		// drawing starts at 0.02.
		if (!visible || visibilityAnim.get() < 0.5f) {
			return false;
		}
		if (!contains((int) mouseX, (int) mouseY)) {
			return false;
		}
		return onClick(mouseX, mouseY, button);
	}

	public boolean mouseReleased(double mouseX, double mouseY, int button) {
		return false;
	}

	public boolean mouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
		return false;
	}

	protected boolean onClick(double mouseX, double mouseY, int button) {
		return false;
	}

	public void handleHover(int mouseX, int mouseY) {
		// hover is managed in update()
	}

	public boolean contains(int mx, int my) {
		// Left and top edges are inside and right and bottom edges outside, so a 10-wide widget at
		// x = 0 accepts mx from 0 through 9.
		return mx >= x && my >= y && mx < x + width && my < y + height;
	}
}
