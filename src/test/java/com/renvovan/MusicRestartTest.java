package com.renvovan;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvovan.client.media.MusicManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import standin.Driver;

/** Job 17: music that was playing when the game closed plays again at the next start. */
class MusicRestartTest {
    @Test
    void playsAgainAfterARestartWhenItWasPlaying() throws Exception {
        // A fresh directory, so only the config written below shapes the start.
        Path dir = Files.createTempDirectory("renvovan-game");
        Path songs = Files.createDirectories(dir.resolve("renvovan/songs"));
        Fx.mp3(songs.resolve("s1.mp3"));
        Fx.mp3(songs.resolve("s2.mp3"));
        // With musicWasPlaying true, boot must start playback without a click.
        Files.writeString(Files.createDirectories(dir.resolve("config")).resolve("renvovan.json"), "{\"musicWasPlaying\": true}");
        Driver.boot(dir);
        assertTrue(MusicManager.isPlaying());
        File first = MusicManager.getCurrentTrackFile();
        Fx.await(() -> !first.equals(MusicManager.getCurrentTrackFile())); // played to its end, then the next
    }
}
