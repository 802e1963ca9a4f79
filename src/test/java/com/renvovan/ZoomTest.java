/*
 * Holds key 90 (GLFW Z) in a world and reads the game renderer's fov. While the key is held, the
 * fov eases toward 70 × 0.33, scrolling narrows it to 70 × 0.28 without moving the hotbar slot,
 * and releasing goes back to 70. While zoomed, two option flags are set and a black 640×27 bar is
 * drawn at the top. Tests run in method-name order on one booted world, so the second test starts
 * from the slot and fov the first leaves.
 */
package com.renvovan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_315;
import net.minecraft.class_332;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import standin.Driver;

/** Job 10: hold Z to zoom; scroll while held changes the zoom; release restores. */
@TestMethodOrder(MethodOrderer.MethodName.class)
class ZoomTest {
    /**
     * Compared by record equality, so position, size and colour must all match exactly.
     */
    static final class_332.Fill TOP_BAR = new class_332.Fill(0, 0, 640, 27, 0xFF000000);

    @BeforeAll
    static void boot() {
        Game.boot();
        Driver.join("World", null);
    }

    /**
     * Renders for ms milliseconds so the easing can advance, then reads the fov it reached.
     */
    static float fovAfter(long ms) {
        Game.renderFor(ms);
        return Driver.client().field_1773.fov;
    }

    @Test
    void holdEasesFovScrollZoomsFurtherReleaseRestores() {
        class_315 options = Driver.client().field_1690;
        Driver.render(); // the first frame loads classes for longer than the 60 ms below, and starts the easing clock
        Driver.press(90);
        Driver.tick(1);
        float first = fovAfter(60);
        // After 60 ms the fov must lie between 24.1 (23.1 + 1) and 69: it has moved but not yet
        // reached 70 × 0.33 = 23.1.
        assertTrue(first > 70 * 0.33f + 1 && first < 69, "eased, not jumped: " + first);
        // 1200 ms is enough to settle at 23.1 within 0.01.
        assertEquals(70 * 0.33f, fovAfter(1200), 0.01f);
        assertTrue(options.field_1842 && options.field_1914);
        assertTrue(Driver.render().gui().fills.contains(TOP_BAR));

        Driver.scroll(320, 180, 1);
        // One scroll up lowers the factor from 0.33 to 0.28, giving fov 19.6.
        assertEquals(70 * 0.28f, fovAfter(1200), 0.01f);
        // Zoom takes the scroll, so the hotbar slot stays at 0.
        assertEquals(0, Driver.player().method_31548().selectedSlot);

        Driver.release(90);
        Driver.tick(1);
        assertEquals(70f, fovAfter(1200), 0.01f);
        assertFalse(options.field_1842 || options.field_1914);
        assertFalse(Driver.render().gui().fills.contains(TOP_BAR));
    }

    @Test
    void zoomStaysWithinBoundsKeepsPriorOptionsAndScrollPassesWhenNotHeld() {
        // Key 290 sets field_1842 before zooming; release must then leave it set.
        Driver.tap(290);
        Driver.press(90);
        Driver.tick(1);
        for (int i = 0; i < 20; i++) Driver.scroll(320, 180, 1);
        // Twenty scrolls in must stop at fov 7, a factor of 0.1.
        assertEquals(7f, fovAfter(1200), 0.01f);
        for (int i = 0; i < 30; i++) Driver.scroll(320, 180, -1);
        // Thirty scrolls out must stop at 70, a factor of 1.
        assertEquals(70f, fovAfter(1200), 0.01f);
        Driver.release(90);
        Driver.tick(1);
        assertTrue(Driver.client().field_1690.field_1842);
        Driver.scroll(320, 180, -1);
        // Once zoom is released, a scroll of -1 reaches the hotbar and moves the slot from 0 to 1.
        assertEquals(1, Driver.player().method_31548().selectedSlot);
    }
}
