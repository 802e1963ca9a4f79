/*
 * Checks that WaypointManager keys waypoints by a world id, which is the level name in
 * singleplayer and the server address otherwise. The test also checks that each add or remove is
 * written to config/renvovan/waypoints.json straight away, which it proves by loading a separate
 * WaypointStorage from the file. Leaving a world turns the id into "unknown", and an unreadable
 * file loads as empty.
 */
package com.renvovan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvovan.client.waypoint.Waypoint;
import com.renvovan.client.waypoint.WaypointManager;
import com.renvovan.client.waypoint.WaypointStorage;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Driver;

/** Job 22: waypoints are kept per world (server address or level name) in config/renvovan/waypoints.json. */
class WaypointsTest {
    /**
     * One shared manager, so state carries across this class's tests.
     */
    private static WaypointManager manager;
    private static Path file;

    @BeforeAll
    static void boot() {
        file = Game.boot().resolve("config/renvovan/waypoints.json");
        manager = WaypointManager.get();
    }

    private static List<String> names(List<Waypoint> waypoints) {
        return waypoints.stream().map(w -> w.name).toList();
    }

    /**
     * One tick after joining lets the manager see the new world before its id is compared.
     */
    private static void enter(String level, String server, String expectedId) {
        Driver.join(level, server);
        Driver.tick(1);
        assertEquals(expectedId, manager.getCurrentWorldId());
    }

    @Test
    void eachWorldKeepsItsOwnWaypointsInTheFile() {
        enter("My World", null, "My World");
        manager.addWaypoint(new Waypoint("Base", 1, 2, 3, 0xFF0000, "minecraft:overworld", "My World"));
        // A null level with a server address gives the address as the id, and that world starts
        // with no waypoints.
        enter(null, "play.example.net", "play.example.net");
        assertEquals(List.of(), manager.getCurrentWaypoints());
        manager.addWaypoint(new Waypoint("Spawn", 0, 0, 0, 0x00FF00, "minecraft:overworld", "play.example.net"));

        // A separate storage reading the file proves the adds were saved, not only kept in memory.
        WaypointStorage fresh = new WaypointStorage();
        fresh.load();
        assertEquals(List.of("Base"), names(fresh.getWaypoints("My World")));
        assertEquals(List.of("Spawn"), names(fresh.getWaypoints("play.example.net")));
        // Coordinates come back as doubles: z 3 is read as 3.0.
        assertEquals(3.0, fresh.getWaypoints("My World").get(0).z);

        enter("My World", null, "My World");
        // Removing through the manager must rewrite the file, which the reload below confirms.
        manager.removeWaypoint(manager.getCurrentWaypoints().get(0));
        fresh.load();
        assertEquals(List.of(), fresh.getWaypoints("My World"));
        Driver.leave();
        Driver.tick(1);
        assertEquals("unknown", manager.getCurrentWorldId());
    }

    @Test
    void brokenFileStartsEmpty() throws Exception {
        Files.createDirectories(file.getParent());
        // Invalid JSON: load must not throw and must yield no waypoints.
        Files.writeString(file, "{ not json");
        WaypointStorage fresh = new WaypointStorage();
        fresh.load();
        assertTrue(fresh.getAllWaypoints().isEmpty());
    }
}
