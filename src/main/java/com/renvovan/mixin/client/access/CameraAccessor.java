/*
 * Exposes the private field field_18712 of class_4184 as a getter, used by casting a class_4184
 * instance to this interface.
 */
package com.renvovan.mixin.client.access;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_4184.class)
public interface CameraAccessor {
    @Accessor("field_18712")
    class_243 aurora$getPosition();
}
