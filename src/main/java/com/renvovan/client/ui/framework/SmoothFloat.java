/*
 * Holds a value and a target and, on each update, closes the gap by the fraction 1 −
 * e^(−speed·Δt), so splitting one step into several smaller ones leaves the same remaining gap.
 */
package com.renvovan.client.ui.framework;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** Frame-rate-independent exponential smoothing toward {@link #target}. */
@Environment(EnvType.CLIENT)
public final class SmoothFloat {

	public float value;
	public float target;
	/** Larger = faster convergence (exp rate). */
	public float speed = 12f;

	public SmoothFloat(float initial) {
		this.value = initial;
		this.target = initial;
	}

	public void update(float deltaSec) {
		// With speed 12 and Δt 0.05 s, k ≈ 0.451, so a value of 0 with target 10 moves to about
		// 4.51.
		float k = 1.0f - (float) Math.exp(-speed * deltaSec);
		value += (target - value) * k;
	}

	public void snapTo(float v) {
		value = v;
		target = v;
	}
}
