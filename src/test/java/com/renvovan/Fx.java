package com.renvovan;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.media.MediaPlayer;

/** Test helper for the media jobs (16, 17): the JavaFX thread, the mod's private media state, small MP3 files. */
final class Fx {
    private Fx() {}

    /** Runs on the FX thread after the work the mod has queued there, and returns the result. */
    static <T> T fx(Callable<T> task) throws Exception {
        // runLater queues behind earlier work, so the task sees everything the mod queued before
        // it. It fails after 5 s.
        FutureTask<T> f = new FutureTask<>(task);
        Platform.runLater(f);
        return f.get(5, TimeUnit.SECONDS);
    }

    static Object field(Class<?> owner, String name) throws ReflectiveOperationException {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        // Reads a static field only, because the owner passed is null.
        return f.get(null);
    }

    static void await(Callable<Boolean> condition) throws Exception {
        // Polls every 20 ms and fails after 5 s.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Game.sleep(20);
        }
    }

    /** Writes one second of silence: 40 MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz, mono), all side info zero. */
    static void mp3(Path file) throws Exception {
        // Each frame is 417 bytes, which is 144 × 128000 / 44100 rounded down. Forty frames make
        // one second at 44.1 kHz.
        byte[] b = new byte[417 * 40];
        for (int i = 0; i < b.length; i += 417) {
            b[i] = (byte) 0xFF;
            b[i + 1] = (byte) 0xFB;
            b[i + 2] = (byte) 0x90;
            b[i + 3] = (byte) 0xC0;
        }
        Files.write(file, b);
    }

    static String name(MediaPlayer p) {
        String source = p.getMedia().getSource();
        // The file name is the last segment of the media source URI.
        return source.substring(source.lastIndexOf('/') + 1);
    }
}
