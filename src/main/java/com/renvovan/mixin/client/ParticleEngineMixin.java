package com.renvovan.mixin.client;

import com.renvovan.client.feature.AllFeatures;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_702;
import net.minecraft.class_703;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_702.class)
public class ParticleEngineMixin {
	@Inject(method = "method_3056", at = @At("HEAD"), cancellable = true)
	private void aurora$toggleTotemParticles(class_2394 options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, CallbackInfoReturnable<class_703> cir) {
		if (AllFeatures.NO_RENDER.isEnabled() && AllFeatures.NO_RENDER.noTotemParticles()) {
			// Only block the totem pop particle type
			if (options.method_10295() == class_2398.field_11220) {
				// Returning null means no particle is created, so callers receive null for totem
				// particles.
				cir.setReturnValue(null);
			}
		}
	}
}
