/*
 * Lets client code call method_37063 and method_37060 of class_437 on any instance cast to this
 * interface, with Mixin generating the forwarding bodies.
 */
package com.renvovan.mixin.client.access;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_437;
import net.minecraft.class_6379;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Environment(EnvType.CLIENT)
@Mixin(class_437.class)
public interface ScreenInvoker {
    /**
     * The argument must implement all three bounds, and the result keeps the argument's own type.
     */
    @Invoker("method_37063")
    <T extends class_364 & class_4068 & class_6379> T aurora$addRenderableWidget(T widget);

    @Invoker("method_37060")
    class_4068 aurora$addRenderableOnly(class_4068 renderable);
}
