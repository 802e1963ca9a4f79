/*
 * Checks each no-render option against four observations gathered by shown(): whether fog was
 * drawn, the set of overlay vertex colors, whether the floating totem item appeared, and which
 * particles exist. The player is burning, in water and in lava at once, so all three overlays are
 * candidates. Each test starts from default NoRenderData.
 */
package com.renvovan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.renvovan.client.config.AuroraConfig;
import com.renvovan.client.config.ConfigManager;
import com.renvovan.client.feature.AllFeatures;
import com.renvovan.client.feature.NoRenderFeature;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2398;
import net.minecraft.class_746;
import net.minecraft.class_757;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Driver;

/** Job 14: each no-render toggle hides only its own effect, and only while the feature is on. */
class NoRenderTest {
    private static final int LAVA = 0xe5ff3300, WATER = 0xe50000ff, FIRE = 0xe5ff7f00;
    private static final NoRenderFeature NR = AllFeatures.NO_RENDER;
    private static class_746 player;
    private static class_757 renderer;

    @BeforeAll
    static void boot() {
        Game.boot();
        player = Driver.join("My World", null);
        // Set once for the whole class, so that the fire, water and lava overlays can all be drawn
        // in every shown() call.
        player.onFire = player.touchingWater = player.inLava = true;
        renderer = Driver.client().field_1773;
    }

    @BeforeEach
    void defaults() {
        // A fresh NoRenderData restores the default options, undoing the other test's toggles.
        ConfigManager.get().noRender = new AuroraConfig.NoRenderData();
    }

    /** Ticks, renders, pops a totem and adds a flame; returns what was shown. */
    private static List<Object> shown() {
        Driver.tick(1);
        Set<Integer> overlays = Driver.render().world().vertices.stream().filter(v -> v.layer.name().equals("overlay"))
                .map(v -> v.argb).collect(Collectors.toSet());
        // Clears the floating item and all particles first, so whatever remains comes only from
        // the totem pop and the flame added next.
        renderer.floatingItem = null;
        Driver.client().particleManager.particles.clear();
        Driver.entityStatus(player, 35);
        Driver.addParticle(class_2398.field_11240);
        return List.of(renderer.fogDrawn, overlays, renderer.floatingItem != null,
                Driver.client().particleManager.particles.stream().map(p -> p.type().toString()).toList());
    }

    @Test
    void noRenderHidesFogFireAndLavaByDefaultWhileOn() {
        NR.setEnabled(false);
        // With the feature off, every effect shows; on with default options, fog and the fire and
        // lava overlays go, while water, the totem animation and its particles stay.
        assertEquals(List.of(true, Set.of(LAVA, WATER, FIRE), true, List.of("totem_of_undying", "flame")), shown());
        NR.setEnabled(true);
        assertEquals(List.of(false, Set.of(WATER), true, List.of("totem_of_undying", "flame")), shown());
    }

    @Test
    void eachToggleCancelsOnlyItsOwnEffect() {
        NR.setEnabled(true);
        NR.toggleNoFog();
        NR.toggleNoFireOverlay();
        NR.toggleNoWaterOverlay();
        NR.toggleNoLavaOverlay();
        NR.toggleNoTotemAnimation();
        NR.toggleNoTotemParticles();
        // Each toggle flips its default: fog, fire and lava return, water goes, and the totem
        // animation and totem particles go while the flame stays.
        assertEquals(List.of(true, Set.of(LAVA, FIRE), false, List.of("flame")), shown());
        // Another item still becomes the floating item, so the option holds back the totem pop but
        // not this item.
        renderer.method_3189(new class_1799(class_1802.field_8477));
        assertEquals(class_1802.field_8477, renderer.floatingItem.method_7909());

        // Turning the feature off shows everything again, even though the toggled options are
        // still set.
        NR.setEnabled(false);
        assertEquals(List.of(true, Set.of(LAVA, WATER, FIRE), true, List.of("totem_of_undying", "flame")), shown());
    }
}
