package com.renvovan.mixin.client;

import com.renvovan.client.ui.AuroraGui;
import com.renvovan.client.ui.screen.AuroraPauseScreen;
import com.renvovan.client.ui.screen.AuroraTitleScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_437.class)
public abstract class EssentialCompatibilityMixin
{
	/**
	 * With require = 0, loading still succeeds if neither target method is found; the hook then
	 * never runs.
	 */
	@Inject(
		method = {"method_25423", "method_25426"},
		at = @At("RETURN"),
		require = 0
	)
	private void aurora$repositionEssentialButtons(CallbackInfo ci)
	{
		// If Essential is not loaded, the child scan below is skipped entirely.
		if(!FabricLoader.getInstance().isModLoaded("essential"))
		{
			return;
		}
		
		class_437 screen = (class_437)(Object)this;
		
		// Only handle Aurora screens
		if(!(screen instanceof AuroraTitleScreen || screen instanceof AuroraPauseScreen))
		{
			return;
		}
		
		boolean isTitle = screen instanceof AuroraTitleScreen;
		int offset = 0;
		
		// Widgets are stacked in the order the screen lists its children.
		for(class_364 child : screen.method_25396())
		{
			if(!(child instanceof class_339 widget))
			{
				continue;
			}
			
			// Essential's widgets are detected by class name
			String className = widget.getClass().getName().toLowerCase();
			// This is a substring match on the lower-cased runtime class name, so any widget class
			// with "essential" anywhere in its name is moved.
			if(!className.contains("essential"))
			{
				continue;
			}
			
			// Stack the widgets upwards from the bottom edge
			if(isTitle)
			{
				// Bottom left for title screen
				widget.method_46421(10);
				widget.method_46419(screen.field_22790 - 30 - offset);
			}
			else
			{
				// Bottom right for pause menu
				widget.method_46421(screen.field_22789 - widget.method_25368() - 10);
				widget.method_46419(screen.field_22790 - 30 - offset);
			}
			
			// The gap is 4 pixels. For example, with 20-high widgets the first sits at height - 30
			// and the second at height - 54.
			offset += widget.method_25364() + 4;
		}
	}
	
	@Inject(
		method = "method_25394",
		at = @At("HEAD"),
		require = 0
	)
	private void aurora$applyModMenuBackground(class_332 graphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci)
	{
		// Check if this is Mod Menu's screen via class name
		String className = this.getClass().getName();
		// The class is matched by name, so no Mod Menu class is referenced. Because this runs at
		// HEAD, the screen's own rendering draws over this background.
		if(className.contains("com.terraformersmc.modmenu.gui.ModsScreen"))
		{
			// Draw our Nether background
			AuroraGui.drawCustomBackground(graphics, graphics.method_51421(), graphics.method_51443(), AuroraGui.NETHER_BG);
		}
	}
}
