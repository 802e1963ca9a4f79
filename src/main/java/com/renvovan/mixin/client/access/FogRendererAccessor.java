/*
 * Exposes a setter for the static field field_54018 of class_758, so other code can switch that
 * boolean directly.
 */
package com.renvovan.mixin.client.access;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_758;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_758.class)
public interface FogRendererAccessor {
    @Accessor("field_54018")
    static void aurora$setFogEnabled(boolean enabled) {
        // Mixin supplies the real body, so this throw only runs if the accessor was not applied.
        throw new AssertionError();
    }
}
