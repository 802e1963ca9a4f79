// Test fixture: stands in for the outside Essential mod, which adds its buttons at the end of the title and pause
// screens' init. Applied only in the "essential" surefire run (src/test/essential on the classpath).
package com.renvovan.essentialstandin.mixin;

import com.renvovan.essentialstandin.EssentialButton;

import net.minecraft.class_433;
import net.minecraft.class_437;
import net.minecraft.class_442;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin({class_442.class, class_433.class})
public abstract class EssentialScreenMixin extends class_437 {
    protected EssentialScreenMixin() {
        // Mixin constructors are never merged into the target; this super call only satisfies the
        // compiler.
        super(null);
    }

    // TAIL runs after the screen's own init, so these buttons are added after every button the
    // screen makes itself.
    @Inject(method = "method_25426", at = @At("TAIL"))
    private void essential$addButtons(CallbackInfo ci) {
        method_37063(new EssentialButton("Essential 1"));
        method_37063(new EssentialButton("Essential 2"));
    }
}
