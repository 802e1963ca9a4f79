/*
 * Turns on several features, spawns a player to draw, holds keys and scrolls, and checks that
 * these take effect. It then sends the renvovan:opt_out payload and checks that the next tick
 * leaves every feature off and the client back at plain values. Finally it checks that joining
 * again, or leaving after an opt-out, turns features back on.
 */
package com.renvovan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvovan.client.AuroraClientState;
import com.renvovan.client.feature.AllFeatures;
import com.renvovan.client.feature.AuroraFeature;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Driver;
import standin.Frame;

/** Job 19: a renvovan:opt_out payload turns everything off until the next join or leave. */
class OptOutTest {
    @BeforeAll
    static void boot() {
        Game.boot();
    }

    static boolean anyOn() { return AllFeatures.all().stream().anyMatch(AuroraFeature::isEnabled); }

    @Test
    void optOutSilencesEverythingUntilJoinOrLeave() {
        Driver.join("World", "play.example.net");
        AllFeatures.HITBOXES.setEnabled(true);
        AllFeatures.NO_RENDER.setEnabled(true);
        Driver.spawnPlayer(2, 64, 0);
        Driver.give(0, new class_1799(class_1802.field_8288, 1));
        Driver.press(90);
        Driver.tick(1);
        Driver.scroll(320, 180, 1);
        Driver.press(67);
        Driver.tick(1);
        Driver.moveMouse(100, 0);
        Frame f = Game.renderFor(300);
        assertFalse(f.world().vertices.isEmpty() || Driver.client().field_1773.fogDrawn);
        // Held keys, a scroll and a mouse move give a nonzero freeLookYawOffset and a holdZoomMul
        // under 0.3, which the opt-out must reset.
        assertTrue(AuroraClientState.freeLookYawOffset != 0 && AuroraClientState.holdZoomMul < 0.3f);

        // The payload is accepted, yet the features stay on until the next tick applies it.
        assertTrue(Driver.payload("renvovan:opt_out"));
        assertTrue(anyOn());
        Driver.tick(1);
        assertFalse(anyOn());
        f = Game.renderFor(100);
        // After that tick, only the plain "hearts" and "food" texts and no fills are drawn, no
        // world vertices appear, fog is drawn again, fov is 70, and the two state fields are back
        // at 0 and 0.33.
        assertEquals(List.of("hearts", "food"), f.gui().strings());
        assertTrue(f.gui().fills.isEmpty());
        assertTrue(f.world().vertices.isEmpty() && Driver.client().field_1773.fogDrawn);
        assertEquals(70f, Driver.client().field_1773.fov);
        assertEquals(0f, AuroraClientState.freeLookYawOffset);
        assertEquals(0.33f, AuroraClientState.holdZoomMul);
        assertFalse(Driver.client().field_1690.field_1842 || Driver.client().field_1690.field_1914);
        Driver.release(90);
        Driver.release(67);

        Driver.join("World", "play.example.net");
        assertTrue(anyOn());
        Driver.payload("renvovan:opt_out");
        Driver.tick(1);
        // Leaving the world also lifts the opt-out.
        Driver.leave();
        assertTrue(anyOn());
    }
}
