/*
 * After each return of method_6007 on class_746, calls method_5728(true) when TOGGLE_SPRINT is on
 * and all checks on the player pass.
 */
package com.renvovan.mixin.client;

import com.renvovan.client.feature.AllFeatures;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_746.class)
public class LocalPlayerMixin{
	@Inject(method = "method_6007", at = @At("RETURN"))
	private void aurora$toggleSprint(CallbackInfo ci){
		if(!AllFeatures.TOGGLE_SPRINT.isEnabled()){
			return;
		}

		class_746 self = (class_746)(Object)this;
		// If either method_5799 or method_6101 returns true, nothing further is checked.
		if(self.method_5799() || self.method_6101()){
			return;
		}
		// Also stops when field_3913.method_20622() is false, when method_5624() is already true,
		// or when method_7344().method_7586() is 6 or less; a value of 7 passes, 6 does not.
		if(!self.field_3913.method_20622() || self.method_5624() || self.method_7344().method_7586() <= 6){
			return;
		}

		self.method_5728(true);
	}
}
