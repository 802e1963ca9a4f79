/*
 * Intercepts class_1140.method_4854 at its start. When the sound's identifier text contains
 * "totem" and custom pop sounds are enabled in the config, it returns field_60956 without running
 * the original method, and every other sound passes through.
 */
package com.renvovan.mixin.client;

import com.renvovan.client.config.ConfigManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1113;
import net.minecraft.class_1140;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_1140.class)
public class SoundEngineMixin {
    @Inject(method = "method_4854", at = @At("HEAD"), cancellable = true)
    private void aurora$onPlaySound(class_1113 sound, CallbackInfoReturnable<class_1140.class_11518> cir) {
        // A null sound or identifier leaves the call untouched rather than failing on toString.
        if (sound == null || sound.method_4775() == null) {
            return;
        }

        String path = sound.method_4775().toString();
        if ((path.contains("totem") || path.contains("item.totem.use")) && ConfigManager.get().customSounds.enableCustomPopSounds) {
            cir.setReturnValue(class_1140.class_11518.field_60956);
        }
    }
}
