/*
 * Renders frames with the hitbox, block overlay and player outline features on, then checks the
 * line vertices grouped by colour and the waypoint labels drawn into the world. Only waypoints of
 * the current world and dimension appear. Each later step turns something off: the camera turns
 * away, two features are disabled, the hit result becomes a miss and then null, and waypoints are
 * disabled, until no lines or texts remain.
 */
package com.renvovan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.renvovan.client.feature.AllFeatures;
import com.renvovan.client.waypoint.Waypoint;
import com.renvovan.client.waypoint.WaypointManager;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.class_2338;
import net.minecraft.class_3965;

import org.junit.jupiter.api.Test;

import standin.Driver;
import standin.Frame;

/** Job 15: hitboxes, block outline, player outlines and waypoints written into the frame's lines. */
class WorldLinesTest {
    /**
     * Line colours: the hitbox, the block outline, the player outline and the beam of a red
     * waypoint, 0xFF0000 drawn at alpha 0x99.
     */
    private static final int HITBOX = 0xccffffff, BLOCK = 0x99000000, OUTLINE = 0xff3ddbff, RED_BEAM = 0x99ff0000;

    /** Lines of the last frame by colour: {min x, max x, vertex count} relative to the camera. */
    private static Map<Integer, List<Float>> lines(Frame frame) {
        // groupingBy only creates a key for colours that occur, so every min and max runs over at
        // least one vertex.
        return frame.world().vertices.stream().filter(v -> v.layer.name().equals("lines"))
                .collect(Collectors.groupingBy(v -> v.argb, Collectors.collectingAndThen(Collectors.toList(), vs -> List.of(
                        (float) vs.stream().mapToDouble(v -> v.pos.x).min().getAsDouble(),
                        (float) vs.stream().mapToDouble(v -> v.pos.x).max().getAsDouble(), (float) vs.size()))));
    }

    private static void addWaypoint(String name, double z, int color, String dimension) {
        // The world field is left empty; the test relies on the manager filing each waypoint under
        // the world current when it is added, as Elsewhere shows.
        WaypointManager.get().addWaypoint(new Waypoint(name, 0, 0, z, color, dimension, ""));
    }

    @Test
    void linesOfEachFeatureAndWaypointsOfThisWorldAndDimension() {
        Game.boot();
        Driver.join(null, "play.example.net");
        Driver.tick(1);
        addWaypoint("Elsewhere", 10, 0xFF0000, "minecraft:overworld");
        Driver.join("My World", null);
        Driver.tick(1);
        addWaypoint("Base", 20, 0xFF0000, "minecraft:overworld");
        addWaypoint("Far", 3000, 0x00FF00, "minecraft:overworld");
        addWaypoint("Hell", 30, 0x0000FF, "minecraft:the_nether");
        Driver.spawnPlayer(3, 0, 0);
        Driver.client().field_1765 = new class_3965(new class_2338(1, -1, 1));
        AllFeatures.HITBOXES.setEnabled(true);
        AllFeatures.BLOCK_OVERLAY.setEnabled(true);
        AllFeatures.PLAYER_OUTLINE.setEnabled(true);

        Frame frame = Driver.render();
        // Worked values: the block at x 1 to 2 widened by 0.002 on each side; the outline is 0.6
        // wide around the player's x 3; the beam is 0.3 wide around the waypoint's x 0; 24
        // vertices are 12 box edges with two ends each. Only Base's red beam appears: Elsewhere
        // belongs to the server world, Hell is in the nether, and Far, 3000 m away, is labelled
        // but draws no beam.
        assertEquals(Map.of(HITBOX, List.of(2.52f, 3.48f, 24f), OUTLINE, List.of(2.7f, 3.3f, 24f),
                BLOCK, List.of(0.998f, 2.002f, 24f), RED_BEAM, List.of(-0.15f, 0.15f, 16f)), lines(frame));
        // From the player at (3, 0, 0), Base at z 20 is about 20.2 away and shown as 20m, and Far
        // is about 3000.0015 away and shown as 3000m.
        assertEquals(List.of("★", "★ Base (20m)", "★", "★ Far (3000m)"), frame.world().texts);

        // At 0.15 degrees per unit, as in class_1297.method_5872, 1200 units turn the view 180
        // degrees; the named labels then drop out while the stars stay.
        Driver.moveMouse(1200, 0);
        AllFeatures.HITBOXES.setEnabled(false);
        AllFeatures.PLAYER_OUTLINE.setEnabled(false);
        frame = Driver.render();
        assertEquals(List.of("★", "★"), frame.world().texts);
        assertEquals(Set.of(BLOCK, RED_BEAM), lines(frame).keySet());

        Driver.client().field_1765 = new class_3965(new class_2338(1, -1, 1), true); // a miss: sky or beyond reach
        // With the miss, the block outline goes and only the beam is left.
        assertEquals(Set.of(RED_BEAM), lines(Driver.render()).keySet());
        // With no hit result and waypoints off, the frame must hold no lines and no world text.
        Driver.client().field_1765 = null;
        AllFeatures.WAYPOINTS.setEnabled(false);
        frame = Driver.render();
        assertEquals(Map.of(), lines(frame));
        assertEquals(List.of(), frame.world().texts);
    }
}
