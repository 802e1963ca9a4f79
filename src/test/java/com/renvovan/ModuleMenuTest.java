/*
 * Opens the module menu with key 92 and reads its rows back from the drawn texts. Feature labels
 * must appear in AllFeatures order, in a window of eleven rows that moves one row per wheel step.
 * The tests also click the menu's buttons and check the config file and the screens they lead to.
 * Both tests share one world and the same feature states.
 */
package com.renvovan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvovan.client.feature.AllFeatures;
import com.renvovan.client.feature.AuroraFeature;
import com.renvovan.client.ui.screen.AuroraClickGuiScreen;
import com.renvovan.client.ui.screen.ModuleMenuScreen;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_332;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Driver;

/** Job 6: backslash in game opens the module menu: every feature with category and state, toggles, save, scroll. */
class ModuleMenuTest {
    private static final List<AuroraFeature> ALL = AllFeatures.all();

    @BeforeAll
    static void boot() {
        Game.boot();
        Driver.join("World", null);
    }

    /** The feature labels drawn as rows, top to bottom, each checked for its category and ON/OFF on its row. */
    private static List<String> rows() {
        class_332 g = Game.renderFor(50).gui();
        // Keeps only the features whose label is drawn, in AllFeatures order, so the result is the
        // visible window; a row is every text with the same y as its label.
        return ALL.stream().filter(f -> g.text(f.label()) != null).map(f -> {
            int y = g.text(f.label()).y();
            List<String> row = g.texts.stream().filter(t -> t.y() == y).map(class_332.Text::text).toList();
            assertTrue(row.contains("[" + f.category().title() + "]") && row.contains(f.isEnabled() ? "ON" : "OFF"), row.toString());
            return f.label();
        }).toList();
    }

    private static List<String> labels(int from, int to) {
        return ALL.subList(from, to).stream().map(AuroraFeature::label).toList();
    }

    @Test
    void listsTogglesSavesAndLeaves() throws Exception {
        Driver.open(null);
        Driver.tap(92);
        assertInstanceOf(ModuleMenuScreen.class, Driver.screen());
        assertEquals(labels(0, 11), rows());
        // Negative steps move the window down: five steps shift it from features 0–10 to features
        // 5–15.
        scroll(-5);
        assertEquals(labels(5, 16), rows());

        Path file = Game.dir.resolve("config/renvovan.json");
        boolean was = AllFeatures.TOGGLE_SNEAK.isEnabled();
        Game.clickText("Toggle Sneak");
        assertEquals(!was, AllFeatures.TOGGLE_SNEAK.isEnabled());
        // Clicking the label both toggles the feature and rewrites the config file at once, with
        // no Save click needed.
        assertTrue(Files.readString(file).contains("\"toggle_sneak\": " + !was));
        // Rechecks every visible row, so the clicked row must now show the flipped ON/OFF text.
        rows();
        // The file is deleted first so that its reappearance proves Save config wrote it.
        Files.delete(file);
        Game.clickText("Save config");
        assertTrue(Files.exists(file));

        Game.clickText("Click GUI");
        assertInstanceOf(AuroraClickGuiScreen.class, Driver.screen());
        // After Esc leaves the click GUI, Done must close to the game with no screen open.
        Driver.tap(256);
        Game.clickText("Done");
        assertNull(Driver.screen());
    }

    @Test
    void scrollStopsAtBothEnds() {
        Driver.open(null);
        Driver.tap(92);
        // Eight steps exceed the five rows of travel, so the window stops at features 5–15
        // whatever offset the screen kept, and one step back shows 4–14; at the top, one step down
        // from 0–10 shows 1–11.
        scroll(-8);
        scroll(1);
        assertEquals(labels(4, 15), rows());
        scroll(8);
        scroll(-1);
        assertEquals(labels(1, 12), rows());
    }

    private static void scroll(int rows) {
        // Math.signum gives plus or minus one, so each call is a single wheel step in the given
        // direction; zero rows sends nothing.
        for (int i = 0; i < Math.abs(rows); i++) Driver.scroll(320, 180, Math.signum(rows));
    }
}
