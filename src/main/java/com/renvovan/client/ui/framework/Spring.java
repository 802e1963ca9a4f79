/*
 * Integrates a unit-mass damped spring: velocity is updated first from spring force plus drag,
 * then position from the new velocity. Once both the gap and the speed drop below 1e-4, it snaps
 * exactly onto the target and stops.
 */
package com.renvovan.client.ui.framework;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** Damped spring toward {@link #target} for settle motion. */
@Environment(EnvType.CLIENT)
public final class Spring {

	public float value;
	public float target;
	public float velocity;
	public float stiffness = 180f;
	/** Viscous damping (higher settles faster with less overshoot). */
	public float damping = 18f;

	public Spring(float initial) {
		this.value = initial;
		this.target = initial;
	}

	public void update(float deltaSec) {
		float force = (target - value) * stiffness;
		float drag = -velocity * damping;
		float acceleration = force + drag;
		// Updating velocity before position (semi-implicit Euler) keeps large frame steps more
		// stable than moving with the old velocity.
		velocity += acceleration * deltaSec;
		value += velocity * deltaSec;
		if (Math.abs(target - value) < 1e-4f && Math.abs(velocity) < 1e-4f) {
			value = target;
			velocity = 0f;
		}
	}

	public void snapTo(float v) {
		value = v;
		target = v;
		velocity = 0f;
	}
}
