package com.renvovan.client.ui.framework;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3532;

/**
 * Single-value tween with easing. Call {@link #start(float, float, float, Easing)} then poll
 * {@link #get()} each frame. {@link #update(float)} advances time.
 */
@Environment(EnvType.CLIENT)
public final class Animation {

	private float from;
	private float to;
	private float durationSec;
	private Easing easing = Easing.EASE_IN_OUT_CUBIC;

	private float elapsed;
	private boolean running = true;
	
	public void start(float fromVal, float toVal, float durationSec, Easing easing) {
		this.from = fromVal;
		this.to = toVal;
		this.durationSec = Math.max(1e-4f, durationSec);
		this.easing = easing;
		this.elapsed = 0f;
		this.running = true;
	}

	/** Jump immediately to a value without animating (e.g. initial configure). */
	public void jumpTo(float value) {
		this.from = value;
		this.to = value;
		this.elapsed = durationSec;
		this.running = false;
	}
	public float get() {
		if (!running || durationSec <= 0f) {
			return to;
		}
		float u = class_3532.method_15363(elapsed / durationSec, 0f, 1f);
		float e = easing.apply(u);
		return class_3532.method_16439(e, from, to);
	}

	public boolean isFinished() {
		return !running || elapsed >= durationSec;
	}
	public void update(float deltaSec) {
		if (!running) {
			return;
		}
		elapsed += deltaSec;
		if (elapsed >= durationSec) {
			elapsed = durationSec;
			running = false;
		}
	}

	public float target() {
		return to;
	}
}
