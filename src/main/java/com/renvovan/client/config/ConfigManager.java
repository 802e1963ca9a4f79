/*
 * Keeps one in-memory AuroraConfig that load replaces from renvovan.json in the Fabric config
 * directory and save writes back as pretty-printed UTF-8 JSON. get returns whichever instance is
 * current, so a caller holding an earlier result keeps the old object after load swaps it. Until
 * load runs, get returns a default instance.
 */
package com.renvovan.client.config;

import com.renvovan.RenvoVan;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

/** Loads and persists {@code renvovan.json} from the config directory. */
@Environment(EnvType.CLIENT)
public final class ConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path PATH = FabricLoader.getInstance().getConfigDir().resolve("renvovan.json");

    private static AuroraConfig config = new AuroraConfig();

    public static AuroraConfig get() { return config; }

    public static void load() {
        // A missing file is created right away with defaults.
        if (!Files.isRegularFile(PATH)) {
            config = new AuroraConfig();
            save();
            return;
        }
        try {
            String json = Files.readString(PATH, StandardCharsets.UTF_8);
            AuroraConfig loaded = GSON.fromJson(json, AuroraConfig.class);
            // Gson returns null for empty or whitespace-only input, which falls back to defaults
            // here.
            config = loaded != null ? loaded : new AuroraConfig();
            // Null maps or sub-objects in the parsed result are replaced, so later reads need not
            // null-check them.
            if (config.features == null) config.features = new HashMap<>();
            if (config.hudLayout == null) config.hudLayout = new HashMap<>();
            if (config.noRender == null) config.noRender = new AuroraConfig.NoRenderData();
            if (config.customSounds == null) config.customSounds = new AuroraConfig.CustomSoundData();
        } catch (Exception e) {
            RenvoVan.LOGGER.warn("Failed to load renvovan.json, using defaults", e);
            config = new AuroraConfig();
        }
    }

    public static void save() {
        try {
            // Creates the config directory if needed; a failed write is only logged and the
            // in-memory config stays as it is.
            Files.createDirectories(PATH.getParent());
            Files.writeString(PATH, GSON.toJson(config), StandardCharsets.UTF_8);
        } catch (IOException e) {
            RenvoVan.LOGGER.error("Failed to save renvovan.json", e);
        }
    }
}
