/*
 * Runs one background music player for the client. It collects the .mp3 and .mp4 files in a songs
 * folder under the game directory, tracks which one is current, and drives a JavaFX MediaPlayer.
 * All player calls are posted to the JavaFX thread with Platform.runLater, while the playing flag,
 * track list and index change on the caller's thread. play and pause store whether music is on in
 * the config, and initialize reads it back to resume. The volume sent to the player is the user
 * volume times a temporary multiplier, each clamped to 0..1.
 */
package com.renvovan.client.media;

import com.renvovan.RenvoVan;
import com.renvovan.client.config.ConfigManager;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;
import javafx.scene.media.Media;
import javafx.scene.media.MediaPlayer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class MusicManager {
    private static File songsDirectory;
    private static final List<File> currentTracks = new ArrayList<>();
    /**
     * Stays -1 until play picks the first track.
     */
    private static int currentTrackIndex = -1;
    /**
     * Counts load failures since the last successful load, so playCurrent can stop skipping once
     * every track has failed.
     */
    private static int failedLoads = 0;
    /**
     * Typed as Object and checked with instanceof before each use; null means no player exists
     * yet.
     */
    private static Object mediaPlayer;
    private static boolean playing = false;
    private static float userVolume = 0.5f;
    private static float temporaryVolumeMultiplier = 1.0f;

    public static void initialize() {
        JavaFxInit.initialize();
        Path gameDir = FabricLoader.getInstance().getGameDir();
        File modDir = new File(gameDir.toFile(), "renvovan");
        if (!modDir.exists()) {
            modDir.mkdirs();
        }
        songsDirectory = new File(modDir, "songs");
        if (!songsDirectory.exists()) {
            songsDirectory.mkdirs();
        }
        
        // scanTracks needs songsDirectory, so it must run after the folder is set; before that it
        // finds nothing.
        scanTracks();

        // Resume playback if music was playing when the state was last saved
        if (ConfigManager.get().musicWasPlaying) {
            play();
        }
    }

    public static void scanTracks() {
        currentTracks.clear();
        if (songsDirectory != null && songsDirectory.exists()) {
            File[] files = songsDirectory.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (f.isFile()) {
                        String name = f.getName().toLowerCase();
                        if (name.endsWith(".mp3") || name.endsWith(".mp4")) {
                            currentTracks.add(f);
                        }
                    }
                }
            }
        }
        // Wraps a stale index after the list shrinks, e.g. index 4 with 3 tracks becomes 0. With
        // an empty list the index becomes 0, but getCurrentTrackFile then returns null.
        if (currentTrackIndex >= currentTracks.size()) {
            currentTrackIndex = 0;
        }
    }

    public static List<File> getTracks() {
        // Hands out a copy, so callers cannot change the internal list.
        return new ArrayList<>(currentTracks);
    }

    public static File getCurrentTrackFile() {
        if (currentTrackIndex >= 0 && currentTrackIndex < currentTracks.size()) {
            return currentTracks.get(currentTrackIndex);
        }
        return null;
    }

    public static String getTrackName(File f) {
        String name = f.getName();
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a leading-dot name whole: "song.mp3" gives "song", while ".mp3" stays
        // ".mp3".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static void setTrack(int index) {
        if (currentTracks.isEmpty()) return;
        // Wraps in both directions: with 3 tracks, -1 becomes 2 and 3 becomes 0, which lets next
        // and previous cycle.
        if (index < 0) index = currentTracks.size() - 1;
        else if (index >= currentTracks.size()) index = 0;
        
        currentTrackIndex = index;
        playCurrent();
    }

    private static void playCurrent() {
        File track = getCurrentTrackFile();
        if (track == null) return;

        Platform.runLater(() -> {
            // Stops and disposes any old player first so two never play at once; errors while
            // disposing are ignored.
            if (mediaPlayer instanceof MediaPlayer mp) {
                try {
                    mp.stop();
                    mp.dispose();
                } catch (Throwable ignored) {}
                mediaPlayer = null;
            }

            try {
                Media media = new Media(track.toURI().toString());
                MediaPlayer newPlayer = new MediaPlayer(media);
                mediaPlayer = newPlayer;
                failedLoads = 0;
                // When a track ends, next loads the following one, and because playing is still
                // set it starts at once.
                newPlayer.setOnEndOfMedia(MusicManager::next);
                updateVolume();
                // While paused, a new track is loaded but stays silent until play.
                if (playing) {
                    newPlayer.play();
                }
            } catch (Throwable e) {
                RenvoVan.LOGGER.error("Failed to play track: " + track.getName(), e);
                // With 3 broken tracks, the first two failures call next and the third resets the
                // counter and stops, leaving mediaPlayer null.
                if (++failedLoads < currentTracks.size()) next(); // Skip broken tracks, until each has failed once
                else failedLoads = 0;
            }
        });
    }

    public static void play() {
        if (currentTracks.isEmpty()) return;
        if (currentTrackIndex == -1) {
            currentTrackIndex = 0;
        }
        playing = true;

        // With no player yet, playCurrent builds one; otherwise the existing player resumes where
        // it paused.
        if (mediaPlayer == null) {
            playCurrent();
        } else {
            Platform.runLater(() -> {
                if (mediaPlayer instanceof MediaPlayer mp) {
                    mp.play();
                }
            });
        }
        ConfigManager.get().musicWasPlaying = true;
        ConfigManager.save();
    }

    public static void pause() {
        // The flag changes at once, while the actual pause runs later on the JavaFX thread.
        playing = false;
        Platform.runLater(() -> {
            if (mediaPlayer instanceof MediaPlayer mp) {
                mp.pause();
            }
        });
        ConfigManager.get().musicWasPlaying = false;
        ConfigManager.save();
    }

    public static void togglePlayPause() {
        if (playing) {
            pause();
        } else {
            play();
        }
    }

    public static void next() {
        if (currentTracks.isEmpty()) return;
        setTrack(currentTrackIndex + 1);
    }

    public static void previous() {
        if (currentTracks.isEmpty()) return;
        setTrack(currentTrackIndex - 1);
    }

    public static void setUserVolume(float volume) {
        userVolume = Math.max(0.0f, Math.min(1.0f, volume));
        updateVolume();
    }

    public static float getUserVolume() {
        return userVolume;
    }

    public static void setTemporaryVolumeMultiplier(float mult) {
        temporaryVolumeMultiplier = Math.max(0.0f, Math.min(1.0f, mult));
        updateVolume();
    }

    private static void updateVolume() {
        Platform.runLater(() -> {
            if (mediaPlayer instanceof MediaPlayer mp) {
                // A user volume of 0.5 with a multiplier of 0.4 gives the player 0.2.
                mp.setVolume(userVolume * temporaryVolumeMultiplier);
            }
        });
    }

    public static boolean isPlaying() {
        return playing;
    }
}
