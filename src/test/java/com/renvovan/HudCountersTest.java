/*
 * Checks the four HUD counters by reading the texts drawn at fixed offsets from each element's
 * layout position on a 640 by 360 screen. The first test fills the inventory, a bundle and a
 * shulker box, draws a bow and clicks, then reads the totals. The second test checks the empty
 * state and the cases where counters are not drawn. Both tests share one booted game and its
 * layout and feature state, so the second test puts back every change it makes.
 */
package com.renvovan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvovan.client.feature.AllFeatures;
import com.renvovan.client.feature.AuroraFeature;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_332;
import net.minecraft.class_9276;
import net.minecraft.class_9288;
import net.minecraft.class_9334;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Driver;

/** Job 9: totem, TNT minecart, bow power and CPS counters drawn at their HUD layout. */
class HudCountersTest {
    @BeforeAll
    static void boot() {
        Game.boot();
        String[] ids = {"totem_pops", "tnt_minecarts", "bow_power", "cps"};
        // Spreads the four elements down the screen at yNorm 0.1, 0.3, 0.5 and 0.7. With offsets
        // of at most 28 pixels, their texts never share a position, so at() can match by
        // coordinates alone: 0.1 * 360 + 28 = 64 stays below 0.3 * 360 = 108.
        for (int i = 0; i < ids.length; i++) AllFeatures.hudFor(ids[i]).yNorm = 0.1f + 0.2f * i;
    }

    /** The text drawn at {@code dx, dy} from the layout position of HUD element {@code id}, or null. */
    static class_332.Text at(class_332 g, String id, int dx, int dy) {
        // Scales, then truncates to int before adding the offset, so a totem_pops element at yNorm
        // 0.1 with dy 8 gives y = 36 + 8 = 44; the first text drawn exactly at that point wins.
        int x = (int) (AllFeatures.hudFor(id).xNorm * 640) + dx, y = (int) (AllFeatures.hudFor(id).yNorm * 360) + dy;
        return g.texts.stream().filter(t -> t.x() == x && t.y() == y).findFirst().orElse(null);
    }

    static class_1799 stack(net.minecraft.class_1792 item, int count) { return new class_1799(item, count); }

    @Test
    void countsInventoryBundlesAndShulkersShowsBowPowerAndCps() {
        Driver.join("World", null);
        Driver.give(0, stack(class_1802.field_8288, 2));
        Driver.give(20, stack(class_1802.field_8288, 1));
        Driver.give(30, stack(class_1802.field_8069, 5));
        class_1799 bundle = stack(class_1802.field_27023, 1);
        // The bundle adds three more of the counted item and nine of an item that none of the
        // asserted totals include.
        bundle.method_57379(class_9334.field_49650, new class_9276(List.of(stack(class_1802.field_8288, 3), stack(class_1802.field_8477, 9))));
        Driver.give(5, bundle);
        class_1799 shulker = stack(class_1802.field_8545, 1);
        // The shulker box's four and two are reported apart from the loose stacks, on the second
        // line of each counter.
        shulker.method_57379(class_9334.field_49622, class_9288.method_57493(List.of(stack(class_1802.field_8288, 4), stack(class_1802.field_8069, 2))));
        Driver.give(40, shulker);
        Driver.useItem(stack(class_1802.field_8102, 1), 10);

        Game.sleep(1000);
        Driver.tick(1);
        // Three left clicks and one right click, between the two one-second waits, are what the
        // "CPS: 3 | 1" text below reports.
        for (int i = 0; i < 3; i++) Driver.click(100, 100, 0);
        Driver.click(100, 100, 1);
        Game.sleep(1000);
        Driver.tick(1);

        class_332 g = Driver.render().gui();
        // The first line sums 2 in slot 0, 1 in slot 20 and 3 in the bundle to make 6; the second
        // line, 20 pixels further right and down, holds the 4 from the shulker box.
        assertEquals("= 6", at(g, "totem_pops", 24, 8).text());
        assertEquals(0xFFFFFFFF, at(g, "totem_pops", 24, 8).color());
        assertEquals("= 4", at(g, "totem_pops", 44, 28).text());
        assertEquals("= 5", at(g, "tnt_minecarts", 24, 8).text());
        assertEquals("= 2", at(g, "tnt_minecarts", 44, 28).text());
        assertEquals("Power: 42%", at(g, "bow_power", 6, 4).text());
        assertEquals("CPS: 3 | 1", at(g, "cps", 6, 4).text());
    }

    @Test
    void redAtZeroOneLineAndNoneWhenHiddenF1PausedOrOff() {
        Driver.join("World", null);
        class_332 g = Driver.render().gui();
        // With nothing counted, the first line turns red and the second line is not drawn at all;
        // no bow is being drawn back, so no Power text appears.
        assertEquals(0xFFFF5555, at(g, "totem_pops", 24, 8).color());
        assertNull(at(g, "totem_pops", 44, 28));
        assertNull(g.text("Power"));

        AllFeatures.hudFor("totem_pops").visible = false;
        g = Driver.render().gui();
        assertNull(at(g, "totem_pops", 24, 8));
        assertEquals("= 0", at(g, "tnt_minecarts", 24, 8).text());
        AllFeatures.hudFor("totem_pops").visible = true;

        Driver.tap(344); // the click GUI does not pause: counters stay
        assertEquals("= 0", at(Driver.render().gui(), "tnt_minecarts", 24, 8).text());
        Driver.open(null);
        // Tapping 290 twice hides the counters and brings them back, and tapping 256 twice pauses
        // and resumes; while hidden or paused, no "= 0" text is drawn.
        Driver.tap(290);
        assertNull(Driver.render().gui().text("= 0"));
        Driver.tap(290);
        Driver.tap(256);
        assertNull(Driver.render().gui().text("= 0"));
        Driver.tap(256);
        assertTrue(Driver.render().gui().strings().contains("= 0"));

        AuroraFeature cps = AllFeatures.all().stream().filter(f -> f.id().equals("cps")).findFirst().orElseThrow();
        // Turning the cps feature off removes its text, and turning it on again leaves the state
        // the other test expects.
        cps.setEnabled(false);
        assertNull(Driver.render().gui().text("CPS"));
        cps.setEnabled(true);
        assertNotNull(Driver.render().gui().text("CPS"));
    }
}
