/*
 * Registers a render-category feature that is enabled by default and, on every client tick,
 * refreshes the waypoint manager's cached world ID so waypoint lookups use the current key.
 */
package com.renvovan.client.feature;

import com.renvovan.client.waypoint.WaypointManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class WaypointsFeature extends AuroraFeature {

    public WaypointsFeature() {
        super("waypoints", "Waypoints", FeatureCategory.RENDER);
    }

    @Override protected boolean defaultEnabled() { return true; }

    @Override
    public void tick(class_310 client) {
        // Update the cached world ID each tick
        WaypointManager.get().updateCurrentWorldId();
    }
}
