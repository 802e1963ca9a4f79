/*
 * Checks that on the title and pause screens the EssentialButton widgets are drawn and stacked at
 * fixed spots, and that ModsScreen draws with the mod's nether background texture.
 */
package com.renvovan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvovan.client.ui.screen.AuroraPauseScreen;
import com.renvovan.client.ui.screen.AuroraTitleScreen;
import com.renvovan.essentialstandin.EssentialButton;
import com.terraformersmc.modmenu.gui.ModsScreen;

import java.util.List;

import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_442;

import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

import standin.Driver;

/** Job 20, in its own surefire run with fake essential and modmenu mods on the classpath (src/test/essential). */
@Tag("essential")
class EssentialCompatibilityTest {
    /** Each Essential widget of the open screen as {x, y}, checked drawn. */
    private static List<List<Integer>> essentialWidgets() {
        class_332 g = Game.renderFor(50).gui();
        // Only children of type EssentialButton count; each must have its label among the drawn
        // strings, and the result keeps the children's order.
        return Driver.screen().method_25396().stream().filter(c -> c instanceof EssentialButton).map(c -> {
            class_339 w = (class_339) c;
            assertTrue(g.strings().contains(w.getMessage().getString()), g.strings().toString());
            return List.of(w.method_46426(), w.method_46427());
        }).toList();
    }

    @Test
    void essentialWidgetsAreStackedAndModMenuGetsTheNetherBackground() {
        Game.boot();
        Driver.open(new class_442());
        assertInstanceOf(AuroraTitleScreen.class, Driver.screen());
        // Two widgets at x 10, the second 24 px above the first; on the pause screen they sit at x
        // 570 at the same heights.
        assertEquals(List.of(List.of(10, 330), List.of(10, 306)), essentialWidgets());

        // Reached by clicking the Mod Menu text on the title screen.
        Game.clickText("Mod Menu");
        assertInstanceOf(ModsScreen.class, Driver.screen());
        class_332 g = Game.renderFor(50).gui();
        assertTrue(g.textures.stream().anyMatch(t -> t.toString().equals("renvovan:textures/gui/nether_bg.png")), g.textures.toString());

        Driver.join("World", null);
        // 256 in a world opens the pause screen, which arrives here as AuroraPauseScreen.
        Driver.tap(256);
        assertInstanceOf(AuroraPauseScreen.class, Driver.screen());
        assertEquals(List.of(List.of(570, 330), List.of(570, 306)), essentialWidgets());
    }
}
