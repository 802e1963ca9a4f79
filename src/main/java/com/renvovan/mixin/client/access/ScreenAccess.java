/*
 * Gives read access to two fields of class_437, its field_22787 reference and its field_33816 list
 * of class_4068 entries, by casting a class_437 instance to this interface.
 */
package com.renvovan.mixin.client.access;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_4068;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_437.class)
public interface ScreenAccess {
    @Accessor("field_22787")
    class_310 aurora$getMinecraft();

    /**
     * The accessor returns the field itself, so changes to the list change the screen's own list.
     */
    @Accessor("field_33816")
    List<class_4068> aurora$getRenderables();
}
