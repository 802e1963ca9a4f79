/*
 * Rebuilds the value held in field_54155 after each return of method_3129 while TOGGLE_SNEAK is
 * enabled, setting its sixth component to true and copying the other six unchanged.
 */
package com.renvovan.mixin.client;

import com.renvovan.client.feature.AllFeatures;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10185;
import net.minecraft.class_744;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_744.class)
public class ClientInputMixin{
    @Shadow public class_10185 field_54155;

    @Inject(method = "method_3129", at = @At("RETURN"))
    private void aurora$toggleSneak(CallbackInfo ci){
        // With the feature off, the value method_3129 produced is left untouched.
        if(!AllFeatures.TOGGLE_SNEAK.isEnabled()){
            return;
        }
        class_10185 old = this.field_54155;
        // Injecting at RETURN means this runs after method_3129 has written its own value, so the
        // true passed as the sixth argument overrides whatever it computed there.
        this.field_54155 = new class_10185(
            old.comp_3159(),
            old.comp_3160(),
            old.comp_3161(),
            old.comp_3162(),
            old.comp_3163(),
            true,
            old.comp_3165()
        );
    }
}
