/*
 * Gives client code read access to class_304's field_1655 by casting an instance to this
 * interface, whose getter Mixin generates.
 */
package com.renvovan.mixin.client.access;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_304.class)
public interface KeyMappingAccessor {
    @Accessor("field_1655")
    class_3675.class_306 aurora$getKey();
}
