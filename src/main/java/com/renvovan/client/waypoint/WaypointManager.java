/*
 * Holds a single shared instance that tracks the active world key and routes waypoint reads and
 * writes to the storage list for that key. init should run first so stored data is loaded, and
 * updateCurrentWorldId must run before lookups to set the key. Each add or remove calls
 * storage.save afterwards.
 */
package com.renvovan.client.waypoint;

import java.util.Collection;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1132;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class WaypointManager {
    private static final WaypointManager INSTANCE = new WaypointManager();

    private final WaypointStorage storage = new WaypointStorage();
    private String currentWorldId = "";

    public static WaypointManager get() { return INSTANCE; }

    public void init() {
        storage.load();
    }

    /** Called each tick so the manager always knows the current world/server. */
    public void updateCurrentWorldId() {
        class_310 mc = class_310.method_1551();
        // The method_1558() value takes priority; the server branch is reached only when it is
        // null.
        if (mc.method_1558() != null) {
            currentWorldId = mc.method_1558().field_3761;
        } else if (mc.method_1576() != null) {
            class_1132 server = mc.method_1576();
            currentWorldId = server.method_27728().method_150();
        } else {
            // With neither source available, a fixed key is used, so waypoints added in that state
            // all share one list.
            currentWorldId = "unknown";
        }
    }

    public String getCurrentWorldId() { return currentWorldId; }

    /** Returns the waypoint list for the current server/world. */
    public List<Waypoint> getCurrentWaypoints() {
        return storage.getWaypoints(currentWorldId);
    }

    /** Returns all waypoints across all worlds. */
    public Collection<List<Waypoint>> getAllWaypoints() {
        return storage.getAllWaypoints();
    }

    public void addWaypoint(Waypoint w) {
        getCurrentWaypoints().add(w);
        storage.save();
    }

    public void removeWaypoint(Waypoint w) {
        getCurrentWaypoints().remove(w);
        storage.save();
    }

    public void save() { storage.save(); }
}
