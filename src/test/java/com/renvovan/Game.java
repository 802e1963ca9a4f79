package com.renvovan;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_332;

import standin.Driver;
import standin.Frame;

/** Test helper: one booted game per test class (surefire forks a JVM per class), in a fresh game directory. */
public final class Game {
    public static Path dir;

    private Game() {}

    public static Path boot() {
        try {
            // Each call makes a new directory and repoints dir, so paths taken before a second
            // boot go stale.
            dir = Files.createTempDirectory("renvovan-game");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Driver.boot(dir);
        return dir;
    }

    /** Renders frames for about {@code ms} milliseconds so that screen animations settle; returns the last frame. */
    public static Frame renderFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        // At least one frame is rendered, even when ms is 0.
        Frame frame = Driver.render();
        while (System.currentTimeMillis() < end) {
            sleep(20);
            frame = Driver.render();
        }
        return frame;
    }

    /** Left-clicks the middle of the first drawn text containing {@code label}. */
    public static void clickText(String label) {
        class_332.Text text = renderFor(350).gui().text(label);
        if (text == null) throw new AssertionError("not drawn: " + label + " in " + Driver.render().gui().strings());
        // Aims at the text's middle, assuming about 6 px per character.
        Driver.click(text.x() + text.text().length() * 3, text.y() + 4, 0);
    }

    /** What {@code action} logs to stderr (where slf4j-simple writes). */
    public static String stderrOf(Runnable action) {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush is on so every write reaches the buffer before it is read. The finally block
        // restores stderr even if the action throws.
        System.setErr(new PrintStream(log, true));
        try {
            action.run();
        } finally {
            System.setErr(err);
        }
        return log.toString();
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Rethrown unchecked so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
