/*
 * Shrinks and shifts two specific items while method_3233 of class_759 draws them in either of two
 * display contexts. The head handler pushes a pose, then translates and scales it, and the return
 * handler pops it again. Both decide with the same aurora$shouldScale test on the same arguments,
 * so a push is matched by a pop as long as that test gives the same answer at both points, which
 * keeps the pose stack balanced for later drawing.
 */
package com.renvovan.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11659;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_4587;
import net.minecraft.class_759;
import net.minecraft.class_811;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_759.class)
public class ItemInHandRendererMixin
{
	/**
	 * Returns true only for a non-null, non-empty stack, a display context of field_4322 or
	 * field_4321, and an item matching field_8288 or field_8255; a null stack returns false rather
	 * than throwing.
	 */
	private static boolean aurora$shouldScale(class_1799 stack, class_811 displayContext)
	{
		if(stack == null || stack.method_7960())
		{
			return false;
		}

		boolean isFirstPerson = (displayContext == class_811.field_4322 || displayContext == class_811.field_4321);

		if(!isFirstPerson)
		{
			return false;
		}

		return stack.method_31574(class_1802.field_8288) || stack.method_31574(class_1802.field_8255);
	}

	@Inject(
		method = "method_3233(Lnet/minecraft/class_1309;Lnet/minecraft/class_1799;Lnet/minecraft/class_811;Lnet/minecraft/class_4587;Lnet/minecraft/class_11659;I)V",
		at = @At("HEAD"),
		remap = false
	)
	private void aurora$scaleItemHead(class_1309 entity, class_1799 stack, class_811 displayContext, class_4587 poseStack, class_11659 buffer, int packedLight, CallbackInfo ci)
	{
		if(aurora$shouldScale(stack, displayContext))
		{
			poseStack.method_22903();
			
			// field_4321 moves by -0.08 on x and field_4322 by +0.08, mirroring the offset between
			// the two contexts; both move -0.05 on y.
			float offset = (displayContext == class_811.field_4321) ? -0.08f : 0.08f;
			poseStack.method_46416(offset, -0.05f, 0.0f);
			// The translate comes before the scale, so its offsets are in unscaled units, and the
			// item is then drawn at half size on all three axes about the shifted origin.
			poseStack.method_22905(0.5f, 0.5f, 0.5f);
		}
	}

	@Inject(
		method = "method_3233(Lnet/minecraft/class_1309;Lnet/minecraft/class_1799;Lnet/minecraft/class_811;Lnet/minecraft/class_4587;Lnet/minecraft/class_11659;I)V",
		at = @At("RETURN"),
		remap = false
	)
	private void aurora$scaleItemReturn(class_1309 entity, class_1799 stack, class_811 displayContext, class_4587 poseStack, class_11659 buffer, int packedLight, CallbackInfo ci)
	{
		if(aurora$shouldScale(stack, displayContext))
		{
			// Pops the entry pushed at the head; without it the half-size pose would carry into
			// everything drawn after this item.
			poseStack.method_22909();
		}
	}
}
