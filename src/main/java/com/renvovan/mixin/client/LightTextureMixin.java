/*
 * Overrides three class_765 methods while FULLBRIGHT is enabled, cancelling each at its head with
 * a fixed result: the two static float methods return 1.0 and method_42596 returns 0.0. With the
 * feature off, each handler does nothing and the original method computes its result normally.
 */
package com.renvovan.mixin.client;

import com.renvovan.client.feature.AllFeatures;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_2874;
import net.minecraft.class_765;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_765.class)
public class LightTextureMixin
{
	@Inject(method = "method_23284(Lnet/minecraft/class_2874;I)F", at = @At("HEAD"), cancellable = true)
	private static void aurora$fullbrightDim(class_2874 dimensionType, int lightLevel, CallbackInfoReturnable<Float> cir)
	{
		// Every dimensionType and lightLevel yields 1.0, so the light level passed in has no
		// effect while enabled.
		if(AllFeatures.FULLBRIGHT.isEnabled())
		{
			cir.setReturnValue(1.0f);
		}
	}

	@Inject(method = "method_62226(FI)F", at = @At("HEAD"), cancellable = true)
	private static void aurora$fullbrightAttenuation(float darkenFactor, int lightLevel, CallbackInfoReturnable<Float> cir)
	{
		if(AllFeatures.FULLBRIGHT.isEnabled())
		{
			cir.setReturnValue(1.0f);
		}
	}

	/**
	 * Unlike the other two, this target is an instance method and is forced to 0.0 rather than
	 * 1.0; the handler is non-static to match it.
	 */
	@Inject(method = "method_42596(Lnet/minecraft/class_1309;FF)F", at = @At("HEAD"), cancellable = true)
	private void aurora$fullbrightDarknessScale(class_1309 entity, float darknessScale, float partialTick, CallbackInfoReturnable<Float> cir)
	{
		if(AllFeatures.FULLBRIGHT.isEnabled())
		{
			cir.setReturnValue(0.0f);
		}
	}
}
