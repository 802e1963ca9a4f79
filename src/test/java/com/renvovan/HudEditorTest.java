/*
 * Drives the HUD editor with mouse, scroll and key events, then checks both the live layout
 * objects returned by AllFeatures.hudFor and the JSON that Done writes. Both tests share one world
 * and one layout, so each first puts the CPS element back at the middle of the screen before
 * grabbing it.
 */
package com.renvovan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvovan.client.config.AuroraConfig;
import com.renvovan.client.feature.AllFeatures;
import com.renvovan.client.feature.AuroraFeature;
import com.renvovan.client.ui.screen.HudEditorScreen;

import java.nio.file.Files;

import net.minecraft.class_332;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Driver;

/** Job 8: H in game opens the HUD editor: elements at their layout, drag, resize, hide, Done saves. */
class HudEditorTest {
    @BeforeAll
    static void boot() {
        Game.boot();
        Driver.join("World", null);
    }

    /** Opens the editor with the CPS element at the middle of the screen and presses on it at (330, 190). */
    private static void grabCpsAtTheMiddle() {
        // At xNorm and yNorm 0.5, the element's corner sits at (320, 180), so the press at (330,
        // 190) lands 10 pixels right of and below it, and that gap is kept while dragging.
        AllFeatures.hudFor("cps").xNorm = 0.5f;
        AllFeatures.hudFor("cps").yNorm = 0.5f;
        Driver.open(null);
        Driver.tap(72);
        assertInstanceOf(HudEditorScreen.class, Driver.screen());
        Driver.mouseDown(330, 190, 0);
    }

    @Test
    void dragResizeHideAndDoneSaves() throws Exception {
        grabCpsAtTheMiddle();
        class_332 g = Game.renderFor(50).gui();
        for (AuroraFeature f : AllFeatures.all()) {
            if (!f.hasHud()) continue;
            AuroraConfig.HudElementData d = AllFeatures.hudFor(f.hudElementId());
            // Every HUD label is expected in white, 4 pixels right of and 6 pixels below its
            // element's scaled position.
            int x = (int) (d.xNorm * 640) + 4, y = (int) (d.yNorm * 360) + 6;
            assertTrue(g.texts.contains(new class_332.Text(f.label(), x, y, 0xFFFFFFFF)), f.label() + " in " + g.texts);
        }
        // Dragging to (110, 100) keeps the 10 pixel grab offset, so the corner lands at (100, 90):
        // xNorm 100/640 and yNorm 90/360 = 0.25, as saved below.
        Driver.moveMouse(110, 100);
        Driver.mouseUp(110, 100, 0);
        // The scroll step and the tap of 86 still act on the element selected before the release,
        // giving the saved scale of 1.05 and visible false.
        Driver.scroll(110, 100, 1);
        Driver.tap(86);
        Game.clickText("Done");
        assertNull(Driver.screen());
        JsonObject saved = JsonParser.parseString(Files.readString(Game.dir.resolve("config/renvovan.json")))
                .getAsJsonObject().getAsJsonObject("hudLayout").getAsJsonObject("cps");
        assertEquals(100 / 640f, saved.get("xNorm").getAsFloat());
        assertEquals(0.25f, saved.get("yNorm").getAsFloat());
        assertEquals(1.05f, saved.get("scale").getAsFloat(), 1e-6);
        assertEquals(false, saved.get("visible").getAsBoolean());
    }

    @Test
    void dragIsClampedScaleStaysWithinLimitsAndNothingSelectedIgnoresScrollAndV() {
        grabCpsAtTheMiddle();
        AuroraConfig.HudElementData cps = AllFeatures.hudFor("cps");
        Driver.moveMouse(2000, 2000);
        // Dragging far past the bottom right stops the corner at xNorm 0.98 and yNorm 0.92; far
        // past the top left stops it at zero.
        assertEquals(0.98f, cps.xNorm);
        assertEquals(0.92f, cps.yNorm);
        Driver.moveMouse(-500, -500);
        assertEquals(0f, cps.xNorm);
        assertEquals(0f, cps.yNorm);
        Driver.mouseUp(0, 0, 0);
        // Thirty steps up and forty down are more than enough to reach the limits, so the scale
        // ends at exactly 2.0 and then at 0.5.
        for (int i = 0; i < 30; i++) Driver.scroll(0, 0, 1);
        assertEquals(2.0f, cps.scale);
        for (int i = 0; i < 40; i++) Driver.scroll(0, 0, -1);
        assertEquals(0.5f, cps.scale);

        // Visibility is read rather than assumed because the other test may already have hidden
        // the element; the click at (600, 200) hits nothing, so the scroll and V tap after it
        // change neither scale nor visibility.
        boolean visible = cps.visible;
        Driver.click(600, 200, 0);
        Driver.scroll(600, 200, 1);
        Driver.tap(86);
        assertEquals(0.5f, cps.scale);
        assertEquals(visible, cps.visible);
    }
}
