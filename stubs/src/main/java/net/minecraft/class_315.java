// Stand-in for Minecraft's GameOptions (class_315): the options RenvoVan reads and writes; written to options.txt.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumMap;
import java.util.Map;
import java.util.stream.Collectors;

public class class_315 {
    private final Path file;
    public boolean field_1842;
    public boolean field_1914;
    private final class_7172<Double> sensitivity = new class_7172<>(0.5, v -> v >= 0 && v <= 1);
    private final class_7172<Boolean> invertY = new class_7172<>(false, v -> true);
    private final class_7172<Integer> fov = new class_7172<>(70, v -> v >= 30 && v <= 110);
    private final class_7172<Double> gamma = new class_7172<>(0.5, v -> v >= 0 && v <= 1);
    private final Map<class_3419, Float> volumes = new EnumMap<>(class_3419.class);

    public class_315(Path gameDir) { this.file = gameDir.resolve("options.txt"); }

    public class_7172<Double> method_42495() { return sensitivity; }
    public class_7172<Boolean> method_42438() { return invertY; }
    public class_7172<Integer> method_41808() { return fov; }
    public class_7172<Double> method_42473() { return gamma; }

    public float method_1630(class_3419 category) { return volumes.getOrDefault(category, 1.0f); }

    public void setSoundVolume(class_3419 category, float volume) { volumes.put(category, volume); }

    public void method_1640() {
        String keys = class_304.ALL.stream().map(k -> "key_" + k.getTranslationKey() + ":" + k.savedKey())
                .collect(Collectors.joining("\n"));
        try {
            // Only gamma, fov and the key bindings are written; Minecraft's save writes every
            // option, including sensitivity and volumes.
            Files.writeString(file, "gamma:" + gamma.method_41753() + "\nfov:" + fov.method_41753() + "\n" + keys + "\n");
        } catch (IOException e) {
            // Minecraft logs a failed save and carries on, while this stub throws.
            throw new UncheckedIOException(e);
        }
    }
}
