/*
 * A named preset holding three maps that start empty: boolean states under string keys, per-key
 * maps of float values for HUD positions, and boolean HUD visibility flags under string keys.
 * Getters hand out the live maps, so callers edit a preset in place; setters swap in a whole map
 * and take whatever they are given, null included.
 */
package com.renvovan.client;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * A saved configuration: feature states and the HUD layout, persisted as JSON by {@link PresetManager}.
 */
@Environment(EnvType.CLIENT)
public class Preset {
    private String name;
    private Map<String, Boolean> modules = new HashMap<>();
    private Map<String, Map<String, Float>> hudPositions = new HashMap<>();
    private Map<String, Boolean> hudEnabled = new HashMap<>();

    public Preset(String name) {
        this.name = name;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public Map<String, Boolean> getModules() { return modules; }
    public void setModules(Map<String, Boolean> modules) { this.modules = modules; }

    public Map<String, Map<String, Float>> getHudPositions() { return hudPositions; }
    public void setHudPositions(Map<String, Map<String, Float>> hudPositions) { this.hudPositions = hudPositions; }

    public Map<String, Boolean> getHudEnabled() { return hudEnabled; }
    public void setHudEnabled(Map<String, Boolean> hudEnabled) { this.hudEnabled = hudEnabled; }
}
