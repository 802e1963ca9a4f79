/*
 * Drives the preset screen, reached from the title's Options, to check that saving captures live
 * feature and HUD state and that loading restores it and rewrites config/renvovan.json. Export and
 * import go through a file dialog, answered by writing a path into the file named by
 * STANDIN_ZENITY_ANSWER_FILE before the click. The presets folder is created once and seeded with
 * an unparsable preset, which must be listed yet fail to load. A second test checks the messages
 * for a blank name and for actions with no preset selected.
 */
package com.renvovan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvovan.client.config.AuroraConfig;
import com.renvovan.client.feature.AllFeatures;
import com.renvovan.client.ui.screen.AuroraPresetScreen;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_332;
import net.minecraft.class_442;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Driver;

/** Job 18: presets saved, listed, loaded, deleted, exported and imported through the file dialog. */
class PresetsTest {
    /**
     * Presets folder under the booted game directory, shared by both tests.
     */
    private static Path presets;

    @BeforeAll
    static void boot() throws Exception {
        presets = Game.boot().resolve("config/renvovan/presets");
        Files.createDirectories(presets);
        Files.writeString(presets.resolve("broken.json"), "{\"name\": "); // skipped, not a crash of the screen
    }

    /**
     * Strings of the frames rendered over 100 ms; used both for assertions and in click's failure
     * message.
     */
    private static List<String> drawn() {
        return Game.renderFor(100).gui().strings();
    }

    private static void click(String label) {
        // Clicks 4 px right of and below the first text equal to label, for example text at (40,
        // 60) gives a left click at (44, 64); a label not drawn fails with everything that was
        // drawn.
        class_332.Text t = Game.renderFor(100).gui().texts.stream().filter(x -> x.text().equals(label)).findFirst()
                .orElseThrow(() -> new AssertionError("not drawn: " + label + " in " + drawn()));
        Driver.click(t.x() + 4, t.y() + 4, 0);
    }

    /** Answers the next file dialog with {@code path}, clicks {@code button}, and ticks until {@code message} shows. */
    private static void dialog(String button, Path path, String message) throws Exception {
        Files.writeString(Path.of(System.getenv("STANDIN_ZENITY_ANSWER_FILE")), path.toString());
        click(button);
        // Export and import finish after the click, so this polls up to 100 rounds of a 50 ms
        // sleep plus one tick, about 5 s, stopping as soon as the message is drawn.
        for (int i = 0; i < 100 && !drawn().contains(message); i++) {
            Game.sleep(50);
            Driver.tick(1);
        }
        assertTrue(drawn().contains(message), drawn().toString());
    }

    @Test
    void savedPresetIsListedLoadedExportedDeletedAndImported() throws Exception {
        Driver.open(new class_442());
        Game.clickText("Options...");
        click("Presets");
        assertInstanceOf(AuroraPresetScreen.class, Driver.screen());
        Driver.tick(15);
        // Set after the screen is open, so the saved preset must read live values: fullbright on,
        // cps at x 0.3 and hidden.
        AllFeatures.FULLBRIGHT.setEnabled(true);
        AuroraConfig.HudElementData cps = AllFeatures.hudFor("cps");
        cps.xNorm = 0.3f;
        cps.visible = false;
        click("Save");
        Driver.type("pvp");
        click("Confirm");
        assertTrue(Files.exists(presets.resolve("pvp.json")));
        assertTrue(drawn().containsAll(List.of("pvp", "Saved: pvp")));

        // Everything is changed back and the main config deleted, so the load below must restore
        // each value and write the config file again.
        AllFeatures.FULLBRIGHT.setEnabled(false);
        cps.xNorm = 0.9f;
        cps.visible = true;
        Path json = Game.dir.resolve("config/renvovan.json");
        Files.delete(json);
        click("pvp");
        click("Load");
        assertTrue(AllFeatures.FULLBRIGHT.isEnabled());
        assertEquals(0.3f, AllFeatures.hudFor("cps").xNorm);
        assertFalse(AllFeatures.hudFor("cps").visible);
        // The recreated renvovan.json proves that loading also saves.
        assertTrue(Files.readString(json).contains("\"xNorm\": 0.3"));

        Path out = Game.dir.resolve("shared.json");
        dialog("Export", out, "Exported!");
        // The exported file carries the preset's name, pvp, not its own file name.
        assertTrue(Files.readString(out).contains("\"name\": \"pvp\""));

        click("Delete");
        assertFalse(Files.exists(presets.resolve("pvp.json")));
        assertFalse(drawn().contains("pvp"));

        // Importing names the preset after the file, shared, and must copy its bytes unchanged.
        dialog("Import", out, "Imported: shared");
        assertEquals(Files.readString(out), Files.readString(presets.resolve("shared.json")));
        assertTrue(drawn().contains("shared"));
        // broken.json is listed by name, but loading it reports an error.
        click("broken");
        click("Load");
        assertTrue(drawn().contains("Error: Not found!"));
    }

    @Test
    void emptyNameAndNoSelectionAreReported() {
        // Opened directly with a null parent, with no title screen behind it.
        Driver.open(new AuroraPresetScreen(null));
        Driver.tick(15);
        click("Save");
        // A name of only spaces counts as empty.
        Driver.type("  ");
        click("Confirm");
        assertTrue(drawn().contains("Error: Enter name!"));
        // Escape closes only the name prompt: the preset screen stays and Confirm is no longer
        // drawn.
        Driver.tap(256);
        assertInstanceOf(AuroraPresetScreen.class, Driver.screen());
        assertFalse(drawn().contains("Confirm"));
        for (String button : List.of("Load", "Delete", "Export")) {
            Driver.tick(120);
            click(button);
            assertTrue(drawn().contains("Error: Select preset!"), button);
        }
    }
}
