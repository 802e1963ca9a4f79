/*
 * Checks toggle sneak and toggle sprint by ticking a joined player and reading its sneak and
 * sprint state, with key 87 held as forward movement.
 */
package com.renvovan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvovan.client.feature.AllFeatures;

import net.minecraft.class_746;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Driver;

/** Job 12: toggle sneak keeps the player sneaking; toggle sprint sprints when moving forward. */
class MovementTest {
    @BeforeAll
    static void boot() {
        Game.boot();
    }

    @Test
    void sneaksAndSprintsWhileOn() {
        class_746 player = Driver.join("World", null);
        Driver.tick(1);
        assertFalse(player.field_3913.field_54155.comp_3164());
        AllFeatures.TOGGLE_SNEAK.setEnabled(true);
        AllFeatures.TOGGLE_SPRINT.setEnabled(true);
        Driver.tick(1);
        assertTrue(player.field_3913.field_54155.comp_3164());
        // Sprint also needs forward input: with no key held, the player is not sprinting after the
        // tick even though the feature is on.
        assertFalse(player.method_5624());
        Driver.press(87);
        Driver.tick(1);
        assertTrue(player.method_5624());
        Driver.release(87);
    }

    /** Sprint stays off in water, while climbing and at food 6 or less; food 7 sprints; off does nothing. */
    @Test
    void sprintConditions() {
        class_746 player = Driver.join("World", null);
        AllFeatures.TOGGLE_SPRINT.setEnabled(true);
        Driver.press(87);
        String seen = "";
        // Each pass sets exactly one blocking case: water at 0, climbing at 1, food 6 at 2 and the
        // feature off at 3, with food 7 and the feature on otherwise. Only pass 4 has none, hence
        // "----S".
        for (int i = 0; i < 5; i++) {
            player.touchingWater = i == 0;
            player.climbing = i == 1;
            player.method_7344().method_7580(i == 2 ? 6 : 7);
            AllFeatures.TOGGLE_SPRINT.setEnabled(i != 3);
            Driver.tick(1);
            seen += player.method_5624() ? "S" : "-";
            // Clears sprint after each reading so that one pass's sprint cannot carry into the
            // next.
            player.method_5728(false);
        }
        Driver.release(87);
        assertEquals("----S", seen);
    }
}
