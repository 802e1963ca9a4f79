/*
 * Boots the game, joins a world and drives the Escape key (GLFW code 256) to check that the pause
 * screen shown is AuroraPauseScreen, drawing its own labels instead of the vanilla ones, and that
 * both Escape and Return to Game close it. Four buttons must each open their screen, and Escape
 * from each must give back the same pause instance. Leave World must end at the title screen with
 * no player left.
 */
package com.renvovan;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvovan.client.ui.screen.AuroraClickGuiScreen;
import com.renvovan.client.ui.screen.AuroraOptionsScreen;
import com.renvovan.client.ui.screen.AuroraPauseScreen;
import com.renvovan.client.ui.screen.AuroraTitleScreen;
import com.renvovan.client.ui.screen.HudEditorScreen;
import com.renvovan.client.ui.screen.ModuleMenuScreen;

import java.util.List;

import org.junit.jupiter.api.Test;

import standin.Driver;

/** Job 5: Esc in game opens AuroraPauseScreen in place of the vanilla one; each action works; Esc closes it. */
class PauseScreenTest {
    @Test
    void escOpensAuroraPauseAndEachActionWorks() {
        Game.boot();
        Driver.join("World", null);
        Driver.tap(256);
        AuroraPauseScreen pause = assertInstanceOf(AuroraPauseScreen.class, Driver.screen());
        List<String> shown = Game.renderFor(350).gui().strings();
        assertTrue(shown.containsAll(List.of("PAUSED", "Return to Game", "Leave World / Disconnect")), shown.toString());
        // Vanilla labels must be absent; contains compares whole strings, so the shown "Leave
        // World / Disconnect" does not count as "Disconnect".
        assertFalse(shown.contains("Back to Game") || shown.contains("Disconnect"), shown.toString());
        Driver.tap(256);
        assertNull(Driver.screen());
        // Reopened so that Return to Game, not Escape, is what closes it this time.
        Driver.tap(256);
        Game.clickText("Return to Game");
        assertNull(Driver.screen());

        Driver.tap(256);
        // Kept so each sub-screen's Escape can be checked to return this very object, not a new
        // pause screen.
        pause = (AuroraPauseScreen) Driver.screen();
        Object[][] cases = {{"Open Click GUI", AuroraClickGuiScreen.class}, {"Toggle HUD Editor", HudEditorScreen.class},
                {"Config Manager", ModuleMenuScreen.class}, {"Options", AuroraOptionsScreen.class}};
        for (Object[] c : cases) {
            Game.clickText((String) c[0]);
            assertInstanceOf((Class<?>) c[1], Driver.screen());
            Driver.tap(256);
            // assertSame, not assertInstanceOf: the sub-screen must hand back its parent instance,
            // and the message names the failing case.
            assertSame(pause, Driver.screen(), (String) c[0]);
        }
        Game.clickText("Leave World");
        assertInstanceOf(AuroraTitleScreen.class, Driver.screen());
        // Leaving must drop the player as well as switch to the title screen.
        assertNull(Driver.player());
    }
}
