/*
 * Keeps every world's waypoint lists in one map under a world id string, and reads and writes the
 * map as a single pretty-printed JSON file under the config directory. load replaces the whole
 * map, so lists handed out before a load are no longer the stored ones. save writes whatever the
 * map holds at that moment, including empty lists created by getWaypoints. Read and write failures
 * are logged, not thrown.
 */
package com.renvovan.client.waypoint;

import com.renvovan.RenvoVan;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

/** Waypoints of every world, keyed by world id, in {@code config/renvovan/waypoints.json}. */
@Environment(EnvType.CLIENT)
public class WaypointStorage {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * The TypeToken keeps the generic type, so Gson builds Waypoint objects inside the lists
     * rather than generic maps.
     */
    private static final Type TYPE = new TypeToken<Map<String, List<Waypoint>>>() {}.getType();

    private final Path path = FabricLoader.getInstance().getConfigDir().resolve("renvovan").resolve("waypoints.json");
    private Map<String, List<Waypoint>> waypoints = new HashMap<>();

    public void load() {
        waypoints = new HashMap<>();
        if (!Files.isRegularFile(path)) return;
        try {
            Map<String, List<Waypoint>> loaded = GSON.fromJson(Files.readString(path, StandardCharsets.UTF_8), TYPE);
            // Gson returns null for an empty file. Each list is copied into a fresh ArrayList that
            // this class then owns and grows.
            if (loaded != null) loaded.forEach((world, list) -> waypoints.put(world, new ArrayList<>(list)));
        } catch (Exception e) {
            RenvoVan.LOGGER.warn("Failed to load waypoints.json, starting empty", e);
        }
    }

    public void save() {
        try {
            // The renvovan folder is created first, so that the first save can write the file.
            Files.createDirectories(path.getParent());
            Files.writeString(path, GSON.toJson(waypoints, TYPE), StandardCharsets.UTF_8);
        } catch (Exception e) {
            RenvoVan.LOGGER.error("Failed to save waypoints.json", e);
        }
    }

    /** The live list of a world's waypoints, created on first use. */
    public List<Waypoint> getWaypoints(String worldId) {
        // Asking for an unknown world adds an empty entry, which the next save writes out.
        return waypoints.computeIfAbsent(worldId, k -> new ArrayList<>());
    }

    public Collection<List<Waypoint>> getAllWaypoints() {
        // This is a live view of the current map: edits to the lists show through, but a view
        // taken before a load keeps pointing at the old map.
        return waypoints.values();
    }
}
