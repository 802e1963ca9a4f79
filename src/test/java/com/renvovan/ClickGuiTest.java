/*
 * Drives the click GUI through simulated key taps and mouse clicks on drawn text, then checks both
 * the redrawn strings and the config or key state behind them. Helpers locate a control by its
 * label after a fresh render, so each click targets where the text is currently drawn. All tests
 * share one booted game and joined world, and open clears any screen first so each run starts from
 * a newly opened GUI.
 */
package com.renvovan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvovan.client.config.AuroraConfig;
import com.renvovan.client.config.ConfigManager;
import com.renvovan.client.feature.AllFeatures;
import com.renvovan.client.input.AuroraKeys;
import com.renvovan.client.ui.screen.AuroraClickGuiScreen;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_332;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Driver;

/** Job 7: Right Shift opens the click GUI; categories, switches, details, search, no-render and sound settings, keybinds. */
class ClickGuiTest {
    @BeforeAll
    static void boot() {
        Game.boot();
        Driver.join("World", null);
    }

    /** The first drawn text that is {@code s}, a "[x] s" toggle or an "s: ..." readout. */
    private static class_332.Text at(String s) {
        // Texts are searched in draw order, so for a label drawn twice the first occurrence wins.
        return Game.renderFor(350).gui().texts.stream()
                .filter(t -> t.text().equals(s) || t.text().endsWith("] " + s) || t.text().startsWith(s + ":"))
                .findFirst().orElseThrow(() -> new AssertionError("not drawn: " + s + " in " + Driver.render().gui().strings()));
    }

    private static void click(String s, int dx, int button) {
        class_332.Text t = at(s);
        // The y offset of 4 lands inside the text row; dx moves the click right of where the label
        // starts, to reach controls beside it.
        Driver.click(t.x() + dx, t.y() + 4, button);
    }

    private static List<String> open(String category) {
        Driver.open(null);
        Driver.tap(344);
        assertInstanceOf(AuroraClickGuiScreen.class, Driver.screen());
        click(category, 4, 0);
        return Game.renderFor(350).gui().strings();
    }

    @Test
    void rightShiftOpensTheGuiWhereEachControlWorks() throws Exception {
        Driver.open(null);
        Driver.tap(344);
        List<String> hud = Game.renderFor(400).gui().strings();
        assertTrue(hud.containsAll(List.of("Modules", "Search modules...", "Totem Counter", "CPS Counter")), hud.toString());

        List<String> client = open("Client");
        assertTrue(client.containsAll(List.of("Zoom", "Free Look")) && !client.contains("Totem Counter"), client.toString());
        click("Zoom", 4, 0);
        assertTrue(Game.renderFor(350).gui().strings().containsAll(List.of("ID: zoom", "Category: Client", "Enabled")));
        // A click 232 px right of the Zoom label flips its switch off.
        click("Zoom", 232, 0);
        assertFalse(AllFeatures.ZOOM.isEnabled());
        class_332 g = Game.renderFor(350).gui();
        assertTrue(g.strings().contains("Disabled"));
        for (String row : List.of("Zoom", "Free Look")) {
            // List rows are drawn at x 168. The switch track is 36 px wide on the row's y, and the
            // knob is 10 px wide and 2 px higher. An on knob sits 2 px in from the track's right
            // end and an off knob 2 px in from its left. Free Look is still on; Zoom was just
            // turned off.
            class_332.Text t = g.texts.stream().filter(x -> x.x() == 168 && x.text().equals(row)).findFirst().orElseThrow();
            class_332.Fill track = g.fills.stream().filter(f -> f.y1() == t.y() && f.x2() - f.x1() == 36).findFirst().orElseThrow();
            class_332.Fill knob = g.fills.stream().filter(f -> f.y1() == t.y() - 2 && f.x2() - f.x1() == 10).findFirst().orElseThrow();
            boolean on = row.equals("Free Look");
            assertEquals(on ? track.x2() - 2 : track.x1() + 2, on ? knob.x2() : knob.x1(), row);
        }
        // Button 1 starts a rebind; tapping 86 binds V, and the binding is already in options.txt
        // when the file is read next.
        click("Zoom", 4, 1);
        assertTrue(Game.renderFor(350).gui().strings().contains("Press a key..."));
        Driver.tap(86);
        assertEquals("V", AuroraKeys.ZOOM_KEY.method_16007().getString());
        assertTrue(Files.readString(Game.dir.resolve("options.txt")).contains("key_key.renvovan.zoom:field_1668.86"));

        open("Render");
        click("No Render", 4, 0);
        // Each click flips one setting, so the expected result means the first three start on and
        // the last three start off.
        for (String t : List.of("No fog", "No fire overlay", "No lava overlay", "No water overlay", "No totem animation",
                "No totem particles")) click(t, 20, 0);
        AuroraConfig.NoRenderData nr = ConfigManager.get().noRender;
        assertEquals(List.of(false, false, false, true, true, true), List.of(nr.noFog, nr.noFireOverlay, nr.noLavaOverlay,
                nr.noWaterOverlay, nr.noTotemAnimation, nr.noTotemParticles));

        open("HUD");
        click("Totem Counter", 4, 0);
        click("Enable custom kill sounds", 20, 0);
        click("Enable custom pop sounds", 20, 0);
        class_332.Text kill = at("Kill Sound Volume");
        // On this track a click 61 px right of the label gives 50%, and dragging from +2 to +92
        // gives 75%.
        Driver.click(kill.x() + 61, kill.y() + 14, 0);
        class_332.Text pop = at("Pop Sound Volume");
        Driver.mouseDown(pop.x() + 2, pop.y() + 14, 0);
        Driver.moveMouse(pop.x() + 92, pop.y() + 14);
        Driver.mouseUp(pop.x() + 92, pop.y() + 14, 0);
        Path sounds = Game.dir.resolve("config/renvovan/sounds");
        // Empty files are counted by extension alone: one kill file and two pop files.
        Files.write(sounds.resolve("kills/a.ogg"), new byte[0]);
        Files.write(sounds.resolve("totempops/b.wav"), new byte[0]);
        Files.write(sounds.resolve("totempops/c.mp3"), new byte[0]);
        click("Reload Sounds", 4, 0);
        AuroraConfig.CustomSoundData cs = ConfigManager.get().customSounds;
        // Both enable toggles started on, so one click each leaves them off.
        assertFalse(cs.enableCustomKillSounds || cs.enableCustomPopSounds);
        assertEquals(0.5f, cs.killSoundVolume, 0.01f);
        assertEquals(0.75f, cs.popSoundVolume, 0.01f);
        assertTrue(Game.renderFor(350).gui().strings().containsAll(List.of("Kill Sound Volume: 50%", "Pop Sound Volume: 75%",
                "Kills: 1", "Pops: 2")));

        Path json = Game.dir.resolve("config/renvovan.json");
        // Deleting the file first proves that Save writes it anew.
        Files.delete(json);
        click("Save", 4, 0);
        assertTrue(Files.readString(json).contains("\"killSoundVolume\": 0.5"));
        click("Close", 4, 0);
        assertNull(Driver.screen());
    }

    @Test
    void searchMatchesLabelOrIdAndEscOnlyUnfocusesIt() {
        open("Client");
        click("Search modules...", 4, 0);
        // freel matches the id freelook, not the label Free Look with its space.
        Driver.type("freel");
        assertEquals(List.of("Free Look"), rows());
        // Each tap of 259 removes one character, so five taps clear the query and both rows
        // return.
        for (int i = 0; i < 5; i++) Driver.tap(259);
        assertEquals(List.of("Zoom", "Free Look"), rows());
        // e l matches only the label Free Look; adding x below leaves no match.
        Driver.type("e l");
        assertEquals(List.of("Free Look"), rows());
        Driver.type("x");
        assertTrue(Game.renderFor(350).gui().strings().contains("No modules match."));
        // After 256 the search box loses focus: the screen stays open, y and the next 259 leave
        // the query alone, and it still reads e lx.
        Driver.tap(256);
        Driver.type("y");
        Driver.tap(259);
        assertInstanceOf(AuroraClickGuiScreen.class, Driver.screen());
        assertTrue(Game.renderFor(350).gui().strings().contains("e lx"));
    }

    /** The module rows drawn in the list column. */
    private static List<String> rows() {
        return Game.renderFor(350).gui().texts.stream().filter(t -> t.x() == 168).map(class_332.Text::text).toList();
    }

    @Test
    void escCancelsARebindAndOnlyZoomOrFreeLookCanBeBound() {
        open("Render");
        // Hitboxes offers no key to bind, so button 1 only leaves the prompt to select a module.
        click("Hitboxes", 4, 1);
        assertTrue(Game.renderFor(350).gui().strings().contains("Select a module"));
        open("Client");
        click("Free Look", 4, 1);
        assertTrue(Game.renderFor(350).gui().strings().contains("Press a key..."));
        // 256 during a rebind cancels it: the GUI stays open and Free Look keeps C.
        Driver.tap(256);
        assertInstanceOf(AuroraClickGuiScreen.class, Driver.screen());
        assertEquals("C", AuroraKeys.FREE_LOOK_KEY.method_16007().getString());
        assertTrue(Game.renderFor(350).gui().strings().contains("Click here to bind key"));
    }

    @Test
    void volumeDragIsClampedToTheTrack() {
        open("HUD");
        click("Totem Counter", 4, 0);
        class_332.Text kill = at("Kill Sound Volume");
        Driver.mouseDown(kill.x() + 60, kill.y() + 14, 0);
        // Dragging past either end, or below the track, clamps the volume to 0 or 1 while the
        // button stays down.
        Driver.moveMouse(kill.x() - 40, kill.y() + 14);
        assertEquals(0f, ConfigManager.get().customSounds.killSoundVolume);
        Driver.moveMouse(kill.x() + 400, kill.y() + 60);
        Driver.mouseUp(kill.x() + 400, kill.y() + 60, 0);
        assertEquals(1f, ConfigManager.get().customSounds.killSoundVolume);
        assertTrue(Game.renderFor(350).gui().strings().contains("Kill Sound Volume: 100%"));
    }
}
