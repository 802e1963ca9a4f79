/*
 * Adjusts the first two float arguments of the camera's method_19325 as it starts. While free look
 * is active, the yaw offset is added to the first argument and the pitch offset to the second, and
 * pitch is clamped to -90..90. When free look is off, both values pass through unchanged.
 */
package com.renvovan.mixin.client;

import com.renvovan.client.AuroraClientState;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3532;
import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/** Free look: the camera turns by the free look offsets on top of the player's rotation. */
@Environment(EnvType.CLIENT)
@Mixin(class_4184.class)
public class CameraMixin
{
	@ModifyVariable(method = "method_19325", at = @At("HEAD"), ordinal = 0, argsOnly = true)
	private float aurora$freeLookYaw(float yaw)
	{
		return AuroraClientState.freeLookActive ? yaw + AuroraClientState.freeLookYawOffset : yaw;
	}

	@ModifyVariable(method = "method_19325", at = @At("HEAD"), ordinal = 1, argsOnly = true)
	private float aurora$freeLookPitch(float pitch)
	{
		// Because the clamp comes after the addition, a pitch of 80 with an offset of 30 yields
		// 90, not 110.
		return AuroraClientState.freeLookActive ? class_3532.method_15363(pitch + AuroraClientState.freeLookPitchOffset, -90f, 90f) : pitch;
	}
}
