/*
 * Three easing curves, each taking progress t to eased progress with 0 giving 0 and 1 giving 1.
 * EASE_OUT_EXPO needs its explicit clamp at 1 because 2^-10 is not zero.
 */
package com.renvovan.client.ui.framework;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** Easing curves mapping linear progress {@code t} in [0, 1] to eased progress. */
@Environment(EnvType.CLIENT)
public enum Easing {
	EASE_IN_OUT_CUBIC {
		@Override
		public float apply(float t) {
			// At t = 0.5 both branches give 0.5.
			return t < 0.5f ? 4f * t * t * t : 1f - (float) Math.pow(-2f * t + 2f, 3) / 2f;
		}
	},
	EASE_OUT_EXPO {
		@Override
		public float apply(float t) {
			return t >= 1f ? 1f : 1f - (float) Math.pow(2, -10f * t);
		}
	},
	QUINT_OUT {
		@Override
		public float apply(float t) {
			return 1f - (float) Math.pow(1f - t, 5);
		}
	};

	public abstract float apply(float t);
}
