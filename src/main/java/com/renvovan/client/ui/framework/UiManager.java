/*
 * Keeps one screen's components in insertion order and forwards frame updates, drawing and mouse
 * events to them. Update and render walk the list front to back, so later components draw on top.
 * Clicks walk it back to front, so the component drawn last gets the first chance at a click.
 */
package com.renvovan.client.ui.framework;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_327;
import net.minecraft.class_332;

/** The components of one screen: updated and drawn in order, clicked topmost first. */
@Environment(EnvType.CLIENT)
public final class UiManager {

	private final List<UiComponent> components = new ArrayList<>();

	public void clear() {
		components.clear();
	}

	public void add(UiComponent component) {
		components.add(component);
	}

	public void update(float deltaSec, int mouseX, int mouseY) {
		for (UiComponent c : components) {
			c.update(deltaSec, mouseX, mouseY);
		}
	}

	public void render(class_332 g, class_327 font, int mouseX, int mouseY, float partialTick) {
		for (UiComponent c : components) {
			c.render(g, font, mouseX, mouseY, partialTick);
		}
	}

	/** Returns true when a component took the click. */
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		// The loop stops at the first component that returns true, so a component lying under it
		// never sees the click.
		for (int i = components.size() - 1; i >= 0; i--) {
			if (components.get(i).handleClick(mouseX, mouseY, button)) {
				return true;
			}
		}
		return false;
	}

	public boolean mouseReleased(double mouseX, double mouseY, int button) {
		boolean handled = false;
		// The release reaches every component even after one has handled it. The result is true if
		// any of them did.
		for (UiComponent c : components) {
			handled |= c.mouseReleased(mouseX, mouseY, button);
		}
		return handled;
	}

	public boolean mouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
		// Unlike clicks, drags go front to back and stop at the first component that takes one.
		for (UiComponent c : components) {
			if (c.mouseDragged(mouseX, mouseY, button, deltaX, deltaY)) {
				return true;
			}
		}
		return false;
	}
}
