/*
 * Checks that opening the vanilla title screen (class_442) shows AuroraTitleScreen instead,
 * drawing its labels and the renvovan title background with no missing textures and no Mod Menu
 * entry. Each of three buttons is then clicked on a fresh title screen to check which screen it
 * opens, and Quit Game must stop the client.
 */
package com.renvovan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvovan.client.ui.screen.AuroraMultiplayerScreen;
import com.renvovan.client.ui.screen.AuroraSingleplayerScreen;
import com.renvovan.client.ui.screen.AuroraTitleHubOptionsScreen;
import com.renvovan.client.ui.screen.AuroraTitleScreen;

import java.util.List;

import net.minecraft.class_332;
import net.minecraft.class_442;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Driver;

/** Job 3: the vanilla title screen becomes AuroraTitleScreen, and each of its buttons works. */
class TitleScreenTest {
    @BeforeAll
    static void boot() {
        Game.boot();
    }

    @Test
    void vanillaTitleIsReplacedAndDrawnFromExistingTextures() {
        // Opening class_442 must already yield AuroraTitleScreen, so the swap happens when the
        // screen is opened.
        Driver.open(new class_442());
        assertInstanceOf(AuroraTitleScreen.class, Driver.screen());
        class_332 g = Game.renderFor(100).gui();
        assertTrue(g.strings().containsAll(List.of("AURORA", "PvP", "Sharper fights, cleaner screens.",
                "Singleplayer", "Multiplayer", "Options...", "Quit Game")), g.strings().toString());
        assertFalse(g.strings().contains("Mod Menu"));
        assertTrue(g.textures.stream().anyMatch(t -> t.toString().equals("renvovan:textures/gui/title_bg.png")));
        // An empty list means every texture drawn during the 100 ms was found.
        assertEquals(List.of(), g.missingTextures);
    }

    @Test
    void eachButtonOpensItsScreenOrQuits() {
        Object[][] cases = {{"Singleplayer", AuroraSingleplayerScreen.class}, {"Multiplayer", AuroraMultiplayerScreen.class},
                {"Options...", AuroraTitleHubOptionsScreen.class}};
        for (Object[] c : cases) {
            // A fresh title each round, since the previous click left another screen open.
            Driver.open(new class_442());
            Game.clickText((String) c[0]);
            assertInstanceOf((Class<?>) c[1], Driver.screen());
            assertEquals(List.of(), Game.renderFor(50).gui().missingTextures);
        }
        Driver.open(new class_442());
        Game.clickText("Quit Game");
        // Quit clears the client's running flag instead of opening a screen.
        assertFalse(Driver.client().running);
    }
}
