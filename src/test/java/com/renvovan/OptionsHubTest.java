/*
 * Clicks through the title options hub. Each listed button must open its screen, and Esc (256)
 * from that screen must return to the very same hub object. Done then leaves the hub for
 * AuroraTitleScreen, even though the hub was reached from class_442.
 */
package com.renvovan;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.renvovan.client.ui.screen.AuroraClickGuiScreen;
import com.renvovan.client.ui.screen.AuroraOptionsScreen;
import com.renvovan.client.ui.screen.AuroraPresetScreen;
import com.renvovan.client.ui.screen.AuroraTitleHubOptionsScreen;
import com.renvovan.client.ui.screen.AuroraTitleScreen;
import com.renvovan.client.ui.screen.HudEditorScreen;
import com.renvovan.client.ui.screen.ModuleMenuScreen;

import net.minecraft.class_442;

import org.junit.jupiter.api.Test;

import standin.Driver;

/** Job 4: the options hub opened from the title opens each of its screens (Esc comes back); Done returns to the title. */
class OptionsHubTest {
    @Test
    void eachButtonOpensItsScreenAndDoneReturnsToTheTitle() {
        Game.boot();
        Driver.open(new class_442());
        Game.clickText("Options...");
        AuroraTitleHubOptionsScreen hub = assertInstanceOf(AuroraTitleHubOptionsScreen.class, Driver.screen());
        // Each row pairs a button label with the screen class that button must open.
        Object[][] cases = {{"Options", AuroraOptionsScreen.class}, {"Presets", AuroraPresetScreen.class},
                {"Module Menu", ModuleMenuScreen.class}, {"Click GUI", AuroraClickGuiScreen.class}, {"HUD Editor", HudEditorScreen.class}};
        for (Object[] c : cases) {
            Game.clickText((String) c[0]);
            assertInstanceOf((Class<?>) c[1], Driver.screen());
            Driver.tap(256);
            // assertSame fails if Esc builds a new hub, and the message names the button whose
            // screen broke the round trip.
            assertSame(hub, Driver.screen(), (String) c[0]);
        }
        Game.clickText("Done");
        assertInstanceOf(AuroraTitleScreen.class, Driver.screen());
    }
}
