/*
 * Checks that renvovan.json round-trips settings of several kinds, that unreadable JSON yields a
 * default config with a warning, and that sections set to null are refilled with defaults. All
 * three tests share one booted game and the same file.
 */
package com.renvovan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvovan.client.config.AuroraConfig;
import com.renvovan.client.config.ConfigManager;
import com.renvovan.client.feature.AllFeatures;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 2: renvovan.json keeps every setting across a restart and falls back to defaults when broken. */
class ConfigTest {
    private static Path file;

    @BeforeAll
    static void boot() {
        file = Game.boot().resolve("config/renvovan.json");
    }

    @Test
    void settingsSurviveARestart() {
        // Changes one setting from each section: a feature flag, a HUD layout, a no-render flag, a
        // sound volume and a top-level field.
        AllFeatures.FULLBRIGHT.setEnabled(true);
        AllFeatures.hudFor("cps").xNorm = 0.5f;
        AllFeatures.hudFor("cps").visible = false;
        AllFeatures.NO_RENDER.toggleNoWaterOverlay();
        ConfigManager.get().customSounds.popSoundVolume = 0.25f;
        ConfigManager.get().musicWasPlaying = true;
        ConfigManager.save();

        // Flipped back, so the later assertion can pass only if the value came from the file.
        AllFeatures.FULLBRIGHT.setEnabled(false);
        // The config is loaded before loadAll, so the features pick up the reloaded values.
        ConfigManager.load();
        AllFeatures.loadAll();

        AuroraConfig cfg = ConfigManager.get();
        assertTrue(AllFeatures.FULLBRIGHT.isEnabled());
        assertEquals(0.5f, cfg.hudLayout.get("cps").xNorm);
        assertFalse(cfg.hudLayout.get("cps").visible);
        assertTrue(cfg.noRender.noWaterOverlay);
        assertEquals(0.25f, cfg.customSounds.popSoundVolume);
        assertTrue(cfg.musicWasPlaying);
    }

    @Test
    void brokenFileFallsBackToDefaultsWithAWarning() throws Exception {
        Files.writeString(file, "{ not json");
        String log = Game.stderrOf(ConfigManager::load);
        assertTrue(log.contains("WARN") && log.contains("Failed to load renvovan.json"), log);
        // features is empty but present, and noFog shows its default of true.
        assertTrue(ConfigManager.get().features.isEmpty());
        assertTrue(ConfigManager.get().noRender.noFog);
    }

    @Test
    void missingSectionsGetTheirDefaults() throws Exception {
        // Fields that are present are kept, while each null section becomes its default.
        Files.writeString(file, "{\"musicWasPlaying\": true, \"features\": null, \"noRender\": null, \"customSounds\": null}");
        ConfigManager.load();
        assertTrue(ConfigManager.get().musicWasPlaying);
        assertNotNull(ConfigManager.get().features);
        assertTrue(ConfigManager.get().noRender.noFog);
        assertEquals(1.0f, ConfigManager.get().customSounds.killSoundVolume);
    }
}
