/*
 * Keeps named presets of feature on/off states and HUD layout as pretty-printed JSON files under
 * the Fabric config directory, served through one lazily created instance that caches parsed
 * presets in memory. Creating that instance makes the presets and exports folders and parses every
 * preset file into the cache, after which getPreset reads from the cache and falls back to the
 * file. captureCurrentState builds a Preset from AllFeatures and the HUD layout in ConfigManager,
 * savePreset writes it to disk, and applyPresetState pushes a preset back into the features and
 * the config and then saves the config. Export and import copy JSON files between the presets
 * folder and other paths.
 */
package com.renvovan.client;

import com.renvovan.client.config.AuroraConfig;
import com.renvovan.client.config.ConfigManager;
import com.renvovan.client.feature.AllFeatures;
import com.renvovan.client.feature.AuroraFeature;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Manages loading, saving, and switching configuration presets.
 * Presets are stored in the config/renvovan/presets directory.
 */
@Environment(EnvType.CLIENT)
public class PresetManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(PresetManager.class);
    /**
     * Pretty printing makes both saved and exported files indented JSON rather than one long line.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static final Path PRESETS_DIR;
    private static final Path EXPORTS_DIR;

    static {
        // Both folders are resolved once, when the class loads, against the directory the Fabric
        // loader reports for configs.
        PRESETS_DIR = FabricLoader.getInstance().getConfigDir().resolve("renvovan/presets");
        EXPORTS_DIR = FabricLoader.getInstance().getConfigDir().resolve("renvovan/exports");
    }

    /**
     * Stays null until the first get() call, so the disk work in the constructor is deferred until
     * a preset is first needed.
     */
    private static PresetManager instance;

    // The currently loaded presets
    private final Map<String, Preset> loadedPresets = new HashMap<>();
    
    // Current preset name being edited/selected
    private String currentPresetName = "";

    public static PresetManager get() {
        if (instance == null) {
            instance = new PresetManager();
        }
        return instance;
    }

    // Private constructor for singleton
    private PresetManager() {
        // Ensure directories exist
        ensureDirectoriesExist();

        // Load all available presets
        loadAllPresets();
    }

    /**
     * Ensure the required directories exist.
     */
    private void ensureDirectoriesExist() {
        try {
            // A failure here is only logged, so later listing or writing in a missing folder fails
            // again and is logged at that point.
            if (!Files.exists(PRESETS_DIR)) {
                Files.createDirectories(PRESETS_DIR);
            }
            if (!Files.exists(EXPORTS_DIR)) {
                Files.createDirectories(EXPORTS_DIR);
            }
        } catch (IOException e) {
            LOGGER.error("Failed to create preset directories", e);
        }
    }

    /**
     * Get all available preset names.
     */
    public List<String> getPresetNames() {
        List<String> names = new ArrayList<>();
        // Files.list returns a stream that holds an open directory handle, and try-with-resources
        // closes it.
        try (Stream<Path> stream = Files.list(PRESETS_DIR)) {
            // replace removes every ".json" in the file name, not only the suffix, so a file named
            // a.json.json is listed as a.
            stream
                .filter(path -> path.toString().endsWith(".json"))
                .forEach(path -> names.add(path.getFileName().toString().replace(".json", "")));
        } catch (IOException e) {
            LOGGER.error("Failed to list presets", e);
        }
        // If the folder cannot be listed, the list comes back empty rather than null.
        return names;
    }

    /**
     * Get a specific preset by name.
     */
    public Preset getPreset(String name) {
        // A cache hit skips the disk, so changes made to the file after it was first loaded are
        // not seen until the entry is saved over or deleted.
        if (loadedPresets.containsKey(name)) {
            return loadedPresets.get(name);
        }

        Path presetPath = PRESETS_DIR.resolve(name + ".json");
        if (Files.exists(presetPath)) {
            try (Reader reader = Files.newBufferedReader(presetPath)) {
                Preset preset = GSON.fromJson(reader, Preset.class);
                // Gson returns null for an empty file, and that case is neither cached nor logged.
                if (preset == null) return null;
                loadedPresets.put(name, preset);
                return preset;
            } catch (IOException | JsonParseException e) {
                // A file that cannot be read or parsed is not cached, so every later call for this
                // name tries the file again and returns null.
                LOGGER.error("Failed to load preset: " + name, e);
            }
        }

        return null;
    }

    /**
     * Save a preset to disk.
     */
    public void savePreset(Preset preset) {
        // The file name comes from the preset's own name, so saving a preset whose name already
        // exists on disk overwrites that file.
        Path presetPath = PRESETS_DIR.resolve(preset.getName() + ".json");
        
        try (Writer writer = Files.newBufferedWriter(presetPath)) {
            GSON.toJson(preset, writer);
            // The cache is keyed by the preset's name, the same key getPreset uses once the name
            // matches the file name.
            loadedPresets.put(preset.getName(), preset);
            LOGGER.info("Saved preset: " + preset.getName());
        } catch (IOException e) {
            LOGGER.error("Failed to save preset: " + preset.getName(), e);
        }
    }

    /**
     * Delete a preset.
     */
    public void deletePreset(String name) {
        Path presetPath = PRESETS_DIR.resolve(name + ".json");
        try {
            // A missing file is not an error here, and the cache entry is dropped either way; the
            // current preset name is left unchanged.
            Files.deleteIfExists(presetPath);
            loadedPresets.remove(name);
            LOGGER.info("Deleted preset: " + name);
        } catch (IOException e) {
            LOGGER.error("Failed to delete preset: " + name, e);
        }
    }

    /**
     * Export a preset to a shareable file.
     */
    public void exportPreset(String name) {
        // getPreset only decides whether the export runs; the data written comes from the file on
        // disk, not from the cached object.
        Preset preset = getPreset(name);
        if (preset != null) {
            // The exported file takes the name stored inside the preset, which may differ from the
            // file name it was loaded from.
            Path exportPath = EXPORTS_DIR.resolve(preset.getName() + ".json");
            
            try (Reader reader = Files.newBufferedReader(PRESETS_DIR.resolve(name + ".json"));
                 Writer writer = Files.newBufferedWriter(exportPath)) {
                
                // Read the preset file and write it to the export directory
                JsonElement je = JsonParser.parseReader(reader);
                // Parsing and writing the JSON again through GSON means the export is a
                // reformatted copy rather than a byte-for-byte copy of the source file.
                GSON.toJson(je, writer);
                
                LOGGER.info("Exported preset: " + preset.getName());
            } catch (IOException e) {
                LOGGER.error("Failed to export preset: " + name, e);
            }
        }
    }

    /**
     * Import a preset from a file.
     * Returns true if the preset was successfully imported.
     */
    public boolean importPreset(Path importPath) {
        // The suffix check runs on the whole path string, so /tmp/pvp.json passes and yields the
        // preset name pvp.
        if (!importPath.toString().endsWith(".json")) {
            LOGGER.warn("Attempted to import a non-JSON file: " + importPath);
            return false;
        }
        
        String name = importPath.getFileName().toString().replace(".json", "");
        
        // Check if a preset with this name already exists
        if (getPreset(name) != null) {
            LOGGER.warn("Preset with name " + name + " already exists. Please delete it first or choose a different name.");
            return false;
        }
        
        // Copy the file to the presets directory
        Path targetPath = PRESETS_DIR.resolve(importPath.getFileName());
        try {
            // Without REPLACE_EXISTING the copy throws if the target file already exists, for
            // example an unparsable pvp.json, and the method then returns false.
            Files.copy(importPath, targetPath);
            // This parses the copied file into the cache; if it fails to parse, the error is
            // logged but true is still returned.
            loadPreset(name); // Load the newly imported preset
            LOGGER.info("Imported preset: " + name);
            return true;
        } catch (IOException e) {
            LOGGER.error("Failed to import preset from: " + importPath, e);
            return false;
        }
    }

    private void loadAllPresets() {
        // Called only from the constructor, so the cache starts with every preset file that parses
        // and skips the rest.
        List<String> presetNames = getPresetNames();
        for (String name : presetNames) {
            loadPreset(name);
        }
    }

    private void loadPreset(String name) {
        // getPreset already caches on a successful read, so this put stores the same object under
        // the same key.
        Preset preset = getPreset(name);
        if (preset != null) {
            loadedPresets.put(name, preset);
        }
    }

    /**
     * An empty name stands for no selection; captureCurrentState then uses "default".
     */
    public void setCurrentPresetName(String name) {
        this.currentPresetName = name;
    }

    public String getCurrentPresetName() {
        return currentPresetName;
    }

    /**
     * Capture current state of RenvoVan into a Preset object.
     */
    public Preset captureCurrentState() {
        // Create a new preset with the current (editing) name
        String presetName = currentPresetName.isEmpty() ? "default" : currentPresetName;
        // With currentPresetName "" the preset is named "default"; with "pvp" it is named "pvp".
        // Nothing is written to disk until savePreset is called.
        Preset preset = new Preset(presetName);
        
        // Capture feature states
        Map<String, Boolean> moduleStates = new HashMap<>();
        for (AuroraFeature feature : AllFeatures.all()) {
            // Every feature is recorded, not only the enabled ones, so applying the preset later
            // sets each of them back explicitly.
            moduleStates.put(feature.id(), feature.isEnabled());
        }
        preset.setModules(moduleStates);

        // Capture HUD positions
        Map<String, Map<String, Float>> hudPosMap = new HashMap<>();
        Map<String, Boolean> hudEnabledMap = new HashMap<>();
        
        AuroraConfig config = ConfigManager.get();
        for (AuroraFeature feature : AllFeatures.all()) {
            if (feature.hasHud()) {
                String hudId = feature.hudElementId();
                // A feature with a HUD but no layout entry in the config is left out of both HUD
                // maps, so applying the preset does not change that element.
                AuroraConfig.HudElementData hudData = config.hudLayout.get(hudId);
                
                if (hudData != null) {
                    Map<String, Float> pos = new HashMap<>();
                    // The key strings "xNorm", "yNorm" and "scale" are the same ones
                    // applyPresetState looks up, so they must stay in step.
                    pos.put("xNorm", hudData.xNorm);
                    pos.put("yNorm", hudData.yNorm);
                    pos.put("scale", hudData.scale);
                    hudPosMap.put(hudId, pos);
                    hudEnabledMap.put(hudId, hudData.visible);
                }
            }
        }
        
        preset.setHudPositions(hudPosMap);
        preset.setHudEnabled(hudEnabledMap);
        
        return preset;
    }

    /**
     * Apply a preset to the current RenvoVan configuration.
     */
    public void applyPresetState(Preset preset) {
        if (preset == null) {
            LOGGER.warn("Cannot apply null preset");
            return;
        }

        // Apply feature states
        Map<String, Boolean> moduleStates = preset.getModules();
        // Maps from files written before a field existed may deserialize as null, so each section
        // is checked separately.
        if (moduleStates != null) {
            for (AuroraFeature feature : AllFeatures.all()) {
                // Only features listed in the preset change; ids in the preset with no matching
                // feature are ignored.
                Boolean enabled = moduleStates.get(feature.id());
                if (enabled != null) {
                    feature.setEnabled(enabled);
                }
            }
        }

        // Apply HUD positions and states
        Map<String, Map<String, Float>> hudPosMap = preset.getHudPositions();
        Map<String, Boolean> hudEnabledMap = preset.getHudEnabled();
        
        AuroraConfig config = ConfigManager.get();
        
        if (hudPosMap != null) {
            // This loop follows the preset's HUD ids, not the features, so an id with no feature
            // still gets a new default layout entry in the config.
            for (Map.Entry<String, Map<String, Float>> entry : hudPosMap.entrySet()) {
                String hudId = entry.getKey();
                Map<String, Float> pos = entry.getValue();
                
                // Make sure the HUD element exists in the config
                AuroraConfig.HudElementData hudData = config.hudLayout.computeIfAbsent(hudId, k -> new AuroraConfig.HudElementData());
                
                // Missing keys keep the config's current value, so a preset holding only xNorm
                // moves the element horizontally and keeps its y and scale.
                if (pos != null) {
                    if (pos.containsKey("xNorm")) hudData.xNorm = pos.get("xNorm");
                    if (pos.containsKey("yNorm")) hudData.yNorm = pos.get("yNorm");
                    if (pos.containsKey("scale")) hudData.scale = pos.get("scale");
                }
            }
        }
        
        // Visibility is applied after positions, and both go through computeIfAbsent, so an id in
        // either map ends up with exactly one entry.
        if (hudEnabledMap != null) {
            for (Map.Entry<String, Boolean> entry : hudEnabledMap.entrySet()) {
                String hudId = entry.getKey();
                Boolean visible = entry.getValue();
                
                // Make sure the HUD element exists in the config
                AuroraConfig.HudElementData hudData = config.hudLayout.computeIfAbsent(hudId, k -> new AuroraConfig.HudElementData());
                hudData.visible = visible;
            }
        }
        
        // Save the updated config
        ConfigManager.save();
        
        LOGGER.info("Applied preset: " + preset.getName());
    }
}
