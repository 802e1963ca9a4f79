package com.renvovan.mixin.client;

import com.renvovan.client.AuroraClientState;
import com.renvovan.client.feature.AllFeatures;
import com.renvovan.client.input.AuroraKeys;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11910;
import net.minecraft.class_1309;
import net.minecraft.class_310;
import net.minecraft.class_312;
import net.minecraft.class_3966;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_312.class)
public class MouseHandlerMixin{
    @Shadow
    @Final
    private class_310 field_1779;

    @Shadow
    private double field_1789;

    @Shadow
    private double field_1787;

    @Inject(method = "method_1606", at = @At("HEAD"), cancellable = true)
    private void aurora$freeLook(CallbackInfo ci){
        if(!AuroraClientState.freeLookActive){
            return;
        }
        if(this.field_1779.field_1724 == null){
            return;
        }

        double sens = this.field_1779.field_1690.method_42495().method_41753();
        // When the option method_42438 is set, dy is negated before being passed on.
        double dy = this.field_1779.field_1690.method_42438().method_41753() ? -this.field_1787 : this.field_1787;
        AuroraClientState.applyMouseLook(this.field_1789, dy, sens);

        // The deltas are cleared because the vanilla body is cancelled, so they are not carried
        // into a later call.
        this.field_1789 = 0.0;
        this.field_1787 = 0.0;
        ci.cancel();
    }

    @Inject(method = "method_1598", at = @At("HEAD"), cancellable = true)
    private void aurora$zoomScroll(long window, double horizontal, double vertical, CallbackInfo ci){
        // Scrolling zooms only when every check here passes; otherwise normal scroll handling
        // continues.
        if(!this.field_1779.method_1569()){
            return;
        }
        if(this.field_1779.field_1755 != null){
            return;
        }
        if(AuroraClientState.freeLookActive || this.field_1779.field_1724 == null){
            return;
        }
        if(!AuroraKeys.isHeld(AuroraKeys.ZOOM_KEY)){
            return;
        }

		// Vertical scroll wins. Horizontal is used only when vertical is exactly 0.
		double delta = (vertical != 0.0) ? vertical : horizontal;
		AuroraClientState.adjustZoomFromScroll(delta);
		// Cancelling stops the same scroll from also reaching vanilla handling.
		ci.cancel();
    }
    
    @Inject(method = "method_1601", at = @At("HEAD"))
    private void aurora$cps(long window, class_11910 input, int action, CallbackInfo ci){
        // Only presses are counted; releases and other actions are ignored.
        if(action != GLFW.GLFW_PRESS){
            return;
        }
        int button = input.comp_4801();
        if(button == 0){
            AuroraClientState.recordLeftClick();
            // Marking the id here lets ClientPacketListenerMixin count that entity's later death
            // as a kill.
            if(this.field_1779.field_1765 instanceof class_3966 hit){
                if(hit.method_17782() instanceof class_1309){
                    AllFeatures.DAMAGE_TRACKER.markExpectedTarget(hit.method_17782().method_5628());
                }
            }
        } else if(button == 1){
            AuroraClientState.recordRightClick();
        }
    }

}
