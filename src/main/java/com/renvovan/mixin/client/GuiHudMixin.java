/*
 * Suppresses two drawing methods of class_329 whenever AllFeatures.shouldReplaceVanillaVitalHud()
 * returns true, by cancelling each at its head so its body never runs. Both handlers ask the same
 * check independently, so they switch together as long as its answer does not change between the
 * two calls.
 */
package com.renvovan.mixin.client;

import com.renvovan.client.feature.AllFeatures;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_329;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public class GuiHudMixin{
	/**
	 * The full descriptor pins one exact overload, and the handler's parameters must match its
	 * eleven arguments in order, followed by the CallbackInfo.
	 */
	@Inject(
		method = "method_37298(Lnet/minecraft/class_332;Lnet/minecraft/class_1657;IIIIFIIIZ)V",
		at = @At("HEAD"),
		cancellable = true
	)
	private void aurora$replaceHeartIcons(
		class_332 guiGraphics,
		class_1657 player,
		int x,
		int y,
		int lineHeight,
		int heartRows,
		float maxHealth,
		int currentHealth,
		int displayHealth,
		int absorbHealth,
		boolean blinking,
		CallbackInfo ci
	){
		if(AllFeatures.shouldReplaceVanillaVitalHud()){
			ci.cancel();
		}
	}

	@Inject(method = "method_58477", at = @At("HEAD"), cancellable = true)
	private void aurora$replaceFoodIcons(class_332 guiGraphics, class_1657 player, int x, int y, CallbackInfo ci){
		// Cancelling at HEAD skips the whole method; when the check is false the method runs as
		// normal.
		if(AllFeatures.shouldReplaceVanillaVitalHud()){
			ci.cancel();
		}
	}
}
