/*
 * Exercises the music player screen against real MP3 files in the game's renvovan/songs folder. It
 * reads MusicManager state directly, and reads its JavaFX MediaPlayer through reflection on the FX
 * thread. Each generated file lasts one second, so tests can wait for a track to end and the next
 * one to start. Both tests share one game and one folder, and each rebuilds the folder through
 * songs() before relying on its contents.
 */
package com.renvovan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvovan.client.config.ConfigManager;
import com.renvovan.client.media.MusicManager;
import com.renvovan.client.ui.screen.MusicPlayerScreen;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javafx.scene.media.MediaPlayer;

import net.minecraft.class_332;
import net.minecraft.class_433;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Driver;

/** Job 17: Home opens the music player over renvovan/songs. */
class MusicPlayerTest {
    private static Path songs;

    @BeforeAll
    static void boot() {
        songs = Game.boot().resolve("renvovan/songs");
    }

    /** Makes the songs folder hold just these files, then clicks Reload Folder; returns what the screen shows. */
    private static List<String> songs(String... names) throws Exception {
        // Empties the folder first so that names from earlier calls cannot linger in the reloaded
        // list.
        try (var old = Files.list(songs)) {
            for (Path p : old.toList()) Files.delete(p);
        }
        for (String name : names) Fx.mp3(songs.resolve(name));
        Game.clickText("Reload Folder");
        // A zero duration draws exactly one frame, right after the reload.
        return Game.renderFor(0).gui().strings();
    }

    private static double volume() throws Exception {
        // mediaPlayer is a private static field, read inside Fx.fx so that the read happens on the
        // FX thread after any work the mod has already queued there.
        return Fx.fx(() -> ((MediaPlayer) Fx.field(MusicManager.class, "mediaPlayer")).getVolume());
    }

    private static void awaitVolume(double v) throws Exception {
        // Ticks once before polling because the expected volume follows a change in game state;
        // Fx.await fails with "timed out" after five seconds.
        Driver.tick(1);
        Fx.await(() -> Math.abs(volume() - v) < 1e-6);
    }

    @Test
    void homeOpensThePlayerWhichListsPlaysAndFollowsTheGame() throws Exception {
        Driver.join("World", null);
        Driver.tap(268);
        assertInstanceOf(MusicPlayerScreen.class, Driver.screen());
        assertTrue(songs().contains("No songs found."));
        // Files ending in .mp3 in either case, and .mp4, are listed by name without extension;
        // .txt is not listed, and the empty-folder message disappears.
        List<String> shown = songs("s1.mp3", "s2.MP3", "s3.mp4", "s4.txt");
        assertTrue(shown.containsAll(List.of("s1", "s2", "s3")) && !shown.contains("s4") && !shown.contains("No songs found."), shown.toString());

        songs("s1.mp3", "s2.mp3", "s3.mp3");
        Game.clickText("Play/Pause");
        assertTrue(MusicManager.isPlaying() && ConfigManager.get().musicWasPlaying);
        File first = MusicManager.getCurrentTrackFile();
        Fx.await(() -> !first.equals(MusicManager.getCurrentTrackFile())); // its end played the next
        // In game with no screen open, the player runs at volume 0.5.
        awaitVolume(0.5);

        // Leaving the world stops playback, and joining again resumes it after a tick.
        Driver.leave();
        Driver.tick(1);
        assertFalse(MusicManager.isPlaying());
        Driver.join("World", null);
        Driver.tick(1);
        assertTrue(MusicManager.isPlaying());
        // The pause screen lowers the volume to 0.15; closing it restores 0.5.
        Driver.open(new class_433(true));
        awaitVolume(0.15);
        Driver.open(null);
        awaitVolume(0.5);

        Driver.tap(268);
        Game.clickText("Play/Pause");
        // Pausing clears both isPlaying and the saved musicWasPlaying flag, but the MediaPlayer
        // status leaves PLAYING later on the FX thread, so it is polled.
        assertFalse(MusicManager.isPlaying() || ConfigManager.get().musicWasPlaying);
        Fx.await(() -> Fx.fx(() -> ((MediaPlayer) Fx.field(MusicManager.class, "mediaPlayer")).getStatus() != MediaPlayer.Status.PLAYING));
    }

    @Test
    void tracksWrapAroundAndTheVolumeDragIsClamped() throws Exception {
        Driver.open(null);
        Driver.tap(268);
        songs("s1.mp3", "s2.mp3", "s3.mp3");
        List<File> tracks = MusicManager.getTracks();
        // Track order follows getTracks(): clicking the third title plays it, Next then wraps to
        // the first, and Prev wraps back to the last.
        Game.clickText(MusicManager.getTrackName(tracks.get(2)));
        assertEquals(tracks.get(2), MusicManager.getCurrentTrackFile());
        Game.clickText("Next");
        assertEquals(tracks.get(0), MusicManager.getCurrentTrackFile());
        Game.clickText("Prev");
        assertEquals(tracks.get(2), MusicManager.getCurrentTrackFile());
        Game.clickText("Prev");
        assertEquals(tracks.get(1), MusicManager.getCurrentTrackFile());

        class_332.Text label = Game.renderFor(0).gui().text("Volume: ");
        // The bar begins 80 pixels right of the label, with its middle row 4 pixels down; pressing
        // 170 pixels into it starts the drag.
        int barX = label.x() + 80, barY = label.y() + 4;
        Driver.mouseDown(barX + 170, barY, 0);
        // Dragging to the right edge gives 100% and to the left edge 0%, and the move after
        // release shows the drag has stopped following the mouse.
        Driver.moveMouse(639, barY);
        Driver.render(); // the drag is applied after the label is drawn
        assertTrue(Driver.render().gui().strings().contains("Volume: 100%"));
        Driver.moveMouse(0, barY);
        Driver.render();
        Driver.mouseUp(0, barY, 0);
        Driver.moveMouse(barX + 170, barY);
        assertTrue(Game.renderFor(50).gui().strings().contains("Volume: 0%"));
        awaitVolume(0.0);

        // With the only listed file deleted, every attempt fails; the captured stderr spans both
        // FX round trips and must contain the failure message exactly once.
        songs("gone.mp3");
        Files.delete(songs.resolve("gone.mp3")); // listed, then unreadable: every track fails
        String log = Game.stderrOf(() -> {
            Game.clickText("gone");
            try {
                Fx.fx(() -> null); // after the failed load, and before a retry that it queued
                Fx.fx(() -> null);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(1, log.split("Failed to play track").length - 1, log);
    }
}
