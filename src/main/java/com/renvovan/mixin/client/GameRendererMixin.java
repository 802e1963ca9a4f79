package com.renvovan.mixin.client;

import com.renvovan.client.AuroraClientState;
import com.renvovan.client.feature.AllFeatures;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_757.class)
public class GameRendererMixin
{
    @Inject(method = "method_3196", at = @At("RETURN"), cancellable = true)
    private void aurora$zoomFov(class_4184 camera, float partialTick, boolean useFovSetting, CallbackInfoReturnable<Float> cir)
    {
        // Zoom progress is advanced every time this FOV query runs.
        AuroraClientState.updateZoomProgress();
        float value = cir.getReturnValue();
        // The result stays within 2..179. For example, 70 × 0.1 gives 7, while 70 × 0.01 gives 0.7
        // and is raised to 2.
        cir.setReturnValue(class_3532.method_15363(value * AuroraClientState.currentZoomMul, 2.0f, 179.0f));
    }

    @Inject(method = "method_3174", at = @At("RETURN"), cancellable = true)
    private static void aurora$fullbrightNightVision(class_1309 entity, float partialTick, CallbackInfoReturnable<Float> cir)
    {
        if(!AllFeatures.FULLBRIGHT.isEnabled())
        {
            return;
        }

        class_310 client = class_310.method_1551();
        if(client.field_1724 == null)
        {
            return;
        }

        // Only the local player gets 1.0; every other entity keeps the returned value.
        if(entity == client.field_1724)
        {
            cir.setReturnValue(1.0f);
        }
    }

	@Inject(method = "method_3189", at = @At("HEAD"), cancellable = true)
	private void aurora$toggleTotemPopAnimation(class_1799 stack, CallbackInfo ci)
	{
		if (AllFeatures.NO_RENDER.isEnabled() && AllFeatures.NO_RENDER.noTotemAnimation())
		{
			// Only block if it's actually a totem
			if (stack != null && stack.method_31574(class_1802.field_8288))
			{
				// Cancelling at HEAD skips the whole method, but only for totem stacks.
				ci.cancel();
			}
		}
	}

    /**
     * The explicit (F)F descriptor pins this to the single-float overload.
     */
    @Inject(method = "method_3195(F)F", at = @At("HEAD"), cancellable = true)
    private void aurora$disableWorldDarkening(float partialTick, CallbackInfoReturnable<Float> cir)
    {
        if(AllFeatures.FULLBRIGHT.isEnabled())
        {
            // While fullbright is on, the method body never runs and callers always get 0.
            cir.setReturnValue(0.0f);
        }
    }
}
