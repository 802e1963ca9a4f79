/*
 * Rewrites the first argument of method_1507 before its body runs, swapping certain screens for
 * AuroraTitleScreen or AuroraPauseScreen and passing every other screen through unchanged.
 * Matching goes by exact runtime class or class name, so a subclass of class_442 or class_433 is
 * not replaced unless its name matches.
 */
package com.renvovan.mixin.client;

import com.renvovan.client.ui.screen.AuroraPauseScreen;
import com.renvovan.client.ui.screen.AuroraTitleScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_433;
import net.minecraft.class_437;
import net.minecraft.class_442;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public class MinecraftMixin
{
	@ModifyVariable(
		method = "method_1507",
		at = @At("HEAD"),
		ordinal = 0,
		argsOnly = true
	)
	private class_437 aurora$replaceVanillaTitleWithAurora(class_437 screen)
	{
		// A null argument is passed straight through.
		if(screen == null)
		{
			return null;
		}

		String className = screen.getClass().getName();
		
		// Replace vanilla title screen
		if(className.equals("net.minecraft.client.gui.screens.TitleScreen") || screen.getClass() == class_442.class)
		{
			// An existing AuroraTitleScreen is returned as is rather than rebuilt.
			if(!(screen instanceof AuroraTitleScreen))
			{
				return new AuroraTitleScreen();
			}
			return screen;
		}
		
		// Replace vanilla pause screen
		if(className.equals("net.minecraft.client.gui.screens.PauseScreen") || screen.getClass() == class_433.class || 
		   className.endsWith(".GameMenuScreen"))
		{
			if(!(screen instanceof AuroraPauseScreen))
			{
				// The replacement is always built with a null argument, whatever state the
				// incoming screen had.
				return new AuroraPauseScreen(null);
			}
			return screen;
		}

		return screen;
	}
}
