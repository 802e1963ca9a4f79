package com.renvovan.mixin.client;

import com.renvovan.client.feature.AllFeatures;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_7172;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_7172.class)
public abstract class OptionInstanceMixin<T>
{
    @Shadow private T field_37868;

    @Inject(method = "method_41748", at = @At("HEAD"), cancellable = true)
    private void aurora$fullbrightBypassClamp(T newValue, CallbackInfo ci){
        if(!AllFeatures.FULLBRIGHT.isEnabled()){
            return;
        }
        // Options whose value is not a Double are never affected.
        if(!(newValue instanceof Double v)){
            return;
        }
        class_315 options = class_310.method_1551().field_1690;
        if(options != null && (Object)this != options.method_42473()){
            return; // only gamma goes past its clamp; other options keep their setter and change callback
        }
        // Values below 1.0 still go through the normal setter. Writing the field and cancelling
        // bypasses that setter for 1.0 and above.
        if(v >= 1.0){
            this.field_37868 = newValue;
            ci.cancel();
        }
    }
}
