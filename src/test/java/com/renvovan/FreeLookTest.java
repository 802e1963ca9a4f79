/*
 * Checks free look by moving the mouse and reading camera and player angles after each render.
 * With the free look key down only the camera turns, and releasing the key recentres it. The tests
 * also check that pitch is clamped and that inverted Y is followed.
 */
package com.renvovan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.renvovan.client.feature.AllFeatures;

import net.minecraft.class_4184;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Driver;

/** Job 11: hold C and the mouse turns the camera, not the player; release recentres. */
class FreeLookTest {
    @BeforeAll
    static void boot() {
        Game.boot();
    }

    /** Moves the mouse by {@code dx, dy} and renders; returns {camera yaw, camera pitch, player yaw, player pitch}. */
    static float[] turn(double dx, double dy) {
        Driver.moveMouse(Driver.client().mouse.getX() + dx, Driver.client().mouse.getY() + dy);
        Driver.render();
        class_4184 cam = Driver.client().field_1773.method_19418();
        return new float[] {cam.method_19330(), cam.method_19329(), Driver.player().method_36454(), Driver.player().method_36455()};
    }

    @Test
    void mouseTurnsTheCameraNotThePlayerAndReleaseRecentres() {
        Driver.join("World", null);
        Driver.press(67);
        // A tick is needed after each press or release, since free look state changes only in the
        // feature's tick.
        Driver.tick(1);
        // At 100 by 50 px the camera turns 20 and 10 degrees while the player stays at 0.
        assertArrayEquals(new float[] {20, 10, 0, 0}, turn(100, 50));
        Driver.release(67);
        Driver.tick(1);
        assertArrayEquals(new float[] {0, 0, 0, 0}, turn(0, 0));
        // Without free look the player and camera turn together, 15 degrees for 100 px.
        assertArrayEquals(new float[] {15, 0, 15, 0}, turn(100, 0));
    }

    @Test
    void pitchClampedInvertYFollowedAndNothingWhenOff() {
        Driver.join("World", null);
        Driver.press(67);
        Driver.tick(1);
        assertEquals(90f, turn(0, 1000)[1]);
        Driver.client().field_1690.method_42438().method_41748(true);
        assertEquals(-90f, turn(0, 2000)[1]);
        Driver.client().field_1690.method_42438().method_41748(false);

        // The key from press(67) is still down, yet disabling the feature and ticking ends free
        // look anyway.
        AllFeatures.FREE_LOOK.setEnabled(false);
        Driver.tick(1);
        assertArrayEquals(new float[] {15, 0, 15, 0}, turn(100, 0));
    }

    static void assertArrayEquals(float[] expected, float[] actual) {
        org.junit.jupiter.api.Assertions.assertArrayEquals(expected, actual, 0.001f);
    }
}
