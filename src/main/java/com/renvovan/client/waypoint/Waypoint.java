package com.renvovan.client.waypoint;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class Waypoint {
    public String name;
    public double x, y, z;
    public int color;
    public String dimension; // dimension key like "minecraft:overworld"
    public String worldId;   // world/server identifier
    public String icon;      // optional icon drawn above the waypoint

    public Waypoint() {
        this.icon = "\u2605";
    }

    public Waypoint(String name, double x, double y, double z, int color, String dimension, String worldId) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
        this.color = color;
        this.dimension = dimension;
        this.worldId = worldId;
        this.icon = "\u2605";
    }

    public String getIcon() {
        // Falls back to the default star for missing, blank or mis-encoded icons
        if (icon == null || icon.isBlank() || icon.startsWith("\u00e2")) return "\u2605";
        return icon;
    }
}
