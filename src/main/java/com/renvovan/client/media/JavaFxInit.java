/*
 * Starts the JavaFX platform at most once for the client so media playback can run on its thread.
 */
package com.renvovan.client.media;

import com.renvovan.RenvoVan;

import javafx.application.Platform;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class JavaFxInit {
    private static boolean initialized = false;

    public static void initialize() {
        if (initialized) return;
        try {
            Platform.startup(() -> {
                RenvoVan.LOGGER.info("JavaFX Platform initialized successfully.");
            });
            initialized = true;
        } catch (IllegalStateException e) {
            // Already initialized elsewhere in the JVM
            initialized = true;
        } catch (Throwable t) {
            // Other failures leave initialized false, so the next initialize() call tries to start
            // JavaFX again.
            RenvoVan.LOGGER.error("Failed to initialize JavaFX Platform", t);
        }
    }
}
