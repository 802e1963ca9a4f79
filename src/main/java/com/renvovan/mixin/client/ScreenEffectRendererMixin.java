/*
 * Cancels three static rendering methods of class_4603 at their start whenever the NO_RENDER
 * feature is enabled and the matching flag is set; otherwise the original method runs unchanged.
 * The handlers share no state and read the flags on every call, so toggling them applies from the
 * next render.
 */
package com.renvovan.mixin.client;

import com.renvovan.client.feature.AllFeatures;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1058;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4603;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_4603.class)
public class ScreenEffectRendererMixin {
    /**
     * The handler is static because the target is static, and cancelling at HEAD skips the whole
     * of method_23070 for that call.
     */
    @Inject(method = "method_23070", at = @At("HEAD"), cancellable = true)
    private static void aurora$fireOverlay(class_4587 poseStack, class_4597 bufferSource, class_1058 fireSprite, CallbackInfo ci) {
        // isEnabled is checked first, so noFireOverlay has no effect while the feature is off.
        if (AllFeatures.NO_RENDER.isEnabled() && AllFeatures.NO_RENDER.noFireOverlay()) {
            ci.cancel();
        }
    }

    @Inject(method = "method_23069", at = @At("HEAD"), cancellable = true)
    private static void aurora$waterOverlay(class_310 minecraft, class_4587 poseStack, class_4597 bufferSource, CallbackInfo ci) {
        // Same gate as above, using the noWaterOverlay flag.
        if (AllFeatures.NO_RENDER.isEnabled() && AllFeatures.NO_RENDER.noWaterOverlay()) {
            ci.cancel();
        }
    }

    @Inject(method = "method_23068", at = @At("HEAD"), cancellable = true)
    private static void aurora$lavaOverlay(class_1058 sprite, class_4587 poseStack, class_4597 bufferSource, CallbackInfo ci) {
        // Same gate, using the noLavaOverlay flag.
        if (AllFeatures.NO_RENDER.isEnabled() && AllFeatures.NO_RENDER.noLavaOverlay()) {
            ci.cancel();
        }
    }
}
