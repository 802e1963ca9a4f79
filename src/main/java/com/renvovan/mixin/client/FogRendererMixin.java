/*
 * Empty client-only class with no Mixin annotation, injections or instances.
 */
package com.renvovan.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class FogRendererMixin
{
	private FogRendererMixin()
	{
	}
}
