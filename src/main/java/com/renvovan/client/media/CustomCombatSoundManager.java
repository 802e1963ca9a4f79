/*
 * Plays a randomly chosen audio file through a JavaFX MediaPlayer, taken from
 * config/renvovan/sounds/kills when onKill() is called or from config/renvovan/sounds/totempops
 * when onTotemPop() reports a player. initialize() starts JavaFX, creates both folders and scans
 * them. After that, each event rescans at most once every two seconds, so files added while the
 * game runs are picked up without a restart. Volume is the clamped client volume times the
 * configured volume for that event.
 */
package com.renvovan.client.media;

import com.renvovan.RenvoVan;
import com.renvovan.client.config.AuroraConfig;
import com.renvovan.client.config.ConfigManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Stream;

import javafx.application.Platform;
import javafx.scene.media.Media;
import javafx.scene.media.MediaPlayer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_3419;
import net.minecraft.class_3532;

@Environment(EnvType.CLIENT)
public final class CustomCombatSoundManager {
    private static final Path BASE_SOUNDS_DIR = FabricLoader.getInstance().getConfigDir().resolve("renvovan").resolve("sounds");
    private static final Path KILLS_DIR = BASE_SOUNDS_DIR.resolve("kills");
    private static final Path TOTEM_POPS_DIR = BASE_SOUNDS_DIR.resolve("totempops");

    private static final List<Path> killFiles = new CopyOnWriteArrayList<>();
    private static final List<Path> popFiles = new CopyOnWriteArrayList<>();
    
    private static long lastReloadTime = 0;
    private static final long RELOAD_COOLDOWN_MS = 2000; // 2 seconds

    /**
     * Holds a reference to each MediaPlayer from just before play() until its end-of-media or
     * error callback disposes it.
     */
    private static final List<Object> activePlayers = new CopyOnWriteArrayList<>();

    private CustomCombatSoundManager() {}

    public static void initialize() {
        JavaFxInit.initialize();
        ensureFolders();
        reload();
    }

    public static void reload() {
        ensureFolders();
        killFiles.clear();
        popFiles.clear();
        killFiles.addAll(scanAudioFiles(KILLS_DIR));
        popFiles.addAll(scanAudioFiles(TOTEM_POPS_DIR));
        lastReloadTime = System.currentTimeMillis();
    }

    private static void ensureReload() {
        long now = System.currentTimeMillis();
        // The check is strictly greater than the cooldown. After a reload at 10000 ms, an event at
        // 11500 ms reuses the cached lists, while one at 12001 ms rescans. lastReloadTime starts
        // at 0, so the first event rescans even if initialize() never ran.
        if (now - lastReloadTime > RELOAD_COOLDOWN_MS) {
            reload();
        }
    }

    public static void onKill() {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1687 == null) return;

        // The rescan comes after the null checks, so no disk access happens when those fields are
        // unset.
        ensureReload();

        AuroraConfig.CustomSoundData settings = ConfigManager.get().customSounds;
        if (!settings.enableCustomKillSounds || killFiles.isEmpty()) {
            return;
        }

        float master = resolveMasterVolume(client);
        float killVol = class_3532.method_15363(settings.killSoundVolume, 0.0f, 1.0f);
        // The 1.5 boost is clamped later in playFile. Master 0.8 and kill volume 0.5 give 0.6, but
        // any product above about 0.67 reaches the 1.0 cap.
        playRandomFile(killFiles, master * killVol * 1.5f);
    }

    public static void onTotemPop(class_1297 entity, boolean isPlayer) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1687 == null || entity == null) return;

        // Only player totem pops play a sound
        if (!isPlayer) return;

        ensureReload();

        AuroraConfig.CustomSoundData settings = ConfigManager.get().customSounds;
        if (!settings.enableCustomPopSounds || popFiles.isEmpty()) {
            return;
        }

        float baseVolume = resolveMasterVolume(client) * class_3532.method_15363(settings.popSoundVolume, 0.0f, 1.0f);
        playRandomFile(popFiles, baseVolume);
    }

    public static int getKillSoundCount() {
        return killFiles.size();
    }

    public static int getPopSoundCount() {
        return popFiles.size();
    }

    private static float resolveMasterVolume(class_310 client) {
        return class_3532.method_15363(
                client.field_1690.method_1630(class_3419.field_15250),
                0.0f,
                1.0f
        );
    }

    private static boolean playRandomFile(List<Path> files, float volume) {
        if (files.isEmpty()) return false;
        Path file = files.get(ThreadLocalRandom.current().nextInt(files.size()));
        return playFile(file, volume);
    }

    private static boolean playFile(Path file, float volume) {
        // Called again here so playback can start JavaFX even when initialize() was skipped; after
        // the first success it returns at once.
        JavaFxInit.initialize();
        try {
            String uri = file.toUri().toString();
            // Media and MediaPlayer are created on the JavaFX thread. The true below only means
            // the task was queued, and failures while building or starting the player are logged
            // from that thread rather than returned.
            Platform.runLater(() -> {
                try {
                    Media media = new Media(uri);
                    MediaPlayer player = new MediaPlayer(media);
                    player.setVolume(class_3532.method_15363(volume, 0.0f, 1.0f));
                    // Both callbacks are set before play(), so a player that fails or ends is
                    // stopped, disposed and dropped from activePlayers.
                    player.setOnError(() -> disposePlayer(player));
                    player.setOnEndOfMedia(() -> disposePlayer(player));
                    activePlayers.add(player);
                    player.play();
                } catch (Throwable t) {
                    RenvoVan.LOGGER.warn("Failed to play custom combat sound on JFX thread: {}", file, t);
                }
            });
            return true;
        } catch (Throwable t) {
            RenvoVan.LOGGER.warn("Failed to schedule custom combat sound: {}", file, t);
            return false;
        }
    }

    private static void disposePlayer(Object playerObj) {
        if (playerObj instanceof MediaPlayer player) {
            // stop and dispose are guarded separately, so a failing stop still lets dispose and
            // the removal run.
            try { player.stop(); } catch (Exception ignored) {}
            try { player.dispose(); } catch (Exception ignored) {}
            activePlayers.remove(playerObj);
        }
    }

    private static List<Path> scanAudioFiles(Path dir) {
        List<Path> out = new ArrayList<>();
        // Files.list is not recursive, so only files directly inside dir count. Try-with-resources
        // closes the directory handle, and on any error the files collected so far are returned.
        try (Stream<Path> stream = Files.list(dir)) {
            stream.filter(Files::isRegularFile)
                    .filter(CustomCombatSoundManager::isSupportedAudioFile)
                    .forEach(out::add);
        } catch (Exception e) {
            RenvoVan.LOGGER.warn("Failed to scan sound directory: {}", dir, e);
        }
        return out;
    }

    private static boolean isSupportedAudioFile(Path path) {
        String name = path.getFileName().toString().toLowerCase(Locale.ROOT);
        return name.endsWith(".wav") || name.endsWith(".mp3") || name.endsWith(".ogg");
    }

    private static void ensureFolders() {
        try {
            // createDirectories does nothing for folders that already exist. A failure is only
            // logged, and the following scan then logs its own warning and yields no files.
            Files.createDirectories(KILLS_DIR);
            Files.createDirectories(TOTEM_POPS_DIR);
        } catch (Exception e) {
            RenvoVan.LOGGER.warn("Failed creating custom sound folders", e);
        }
    }
}
