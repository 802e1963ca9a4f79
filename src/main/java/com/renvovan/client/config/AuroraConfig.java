package com.renvovan.client.config;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** Client config data model, persisted by {@link ConfigManager}. */
@Environment(EnvType.CLIENT)
public class AuroraConfig {
    // ===== Theme =====
    /** ARGB colors of the active theme. */
    public int themePrimary    = 0xFF7B5CFF;
    public int themeAccent     = 0xFF3DDCFF;
    public int themeBackground = 0xE0101018;

    public String activePreset = "default";

    /** Per-feature enabled flags, keyed by feature id. */
    public Map<String, Boolean> features = new HashMap<>();

    /** Persisted HUD element layout, keyed by HUD element id. */
    public Map<String, HudElementData> hudLayout = new HashMap<>();

    /** NoRender toggles. */
    public NoRenderData noRender = new NoRenderData();

    /** Custom sound settings. */
    public CustomSoundData customSounds = new CustomSoundData();

    /** Whether the music player was playing. */
    public boolean musicWasPlaying = false;

    // ===== Nested data =====

    @Environment(EnvType.CLIENT)
    public static class HudElementData {
        /** Whether the element is rendered. */
        public boolean visible = true;
        public float xNorm  = 0.02f;
        public float yNorm  = 0.02f;
        public float scale  = 1.0f;
    }

    @Environment(EnvType.CLIENT)
    public static class NoRenderData {
        public boolean noFog = true;
        public boolean noFireOverlay = true;
        public boolean noWaterOverlay = false;
        public boolean noLavaOverlay = true;
        public boolean noTotemAnimation = false;
        public boolean noTotemParticles = false;
    }

    @Environment(EnvType.CLIENT)
    public static class CustomSoundData {
        public boolean enableCustomKillSounds = true;
        public boolean enableCustomPopSounds = true;
        public float killSoundVolume = 1.0f;
        public float popSoundVolume = 1.0f;
    }
}
