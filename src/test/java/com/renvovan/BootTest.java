/*
 * Boots the mod once and checks its start-up log line, its default config file and its six key
 * bindings. It then confirms that each client mixin named in renvovan.mixins.json has left a trace
 * on one of the target classes.
 */
package com.renvovan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_304;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

/** Job 1: the host boots the mod from fabric.mod.json with every mixin applied. */
class BootTest {
    /**
     * Mixin targets scanned for traces; a mixin whose target is missing from this list fails the
     * test even when it was applied.
     */
    private static final List<String> TARGETS = List.of("class_4184", "class_744", "class_634", "class_437", "class_757",
            "class_329", "class_759", "class_765", "class_746", "class_310", "class_312", "class_7172", "class_702",
            "class_4603", "class_1140", "class_758", "class_304");

    @Test
    void bootsWithEveryMixinAppliedKeysRegisteredAndDefaultConfig() throws Exception {
        String log = Game.stderrOf(Game::boot);
        assertTrue(log.contains("RenvoVan client initialized"), log);
        assertTrue(Files.readString(Game.dir.resolve("config/renvovan.json")).contains("\"noFog\": true"));
        // Exactly six bindings in the renvovan:keys category, so adding or removing a key binding
        // changes this count.
        assertEquals(6, class_304.ALL.stream().filter(k -> k.getCategory().id().toString().equals("renvovan:keys")).count());

        Set<String> applied = new HashSet<>();
        for (String target : TARGETS) {
            Class<?> c = Class.forName("net.minecraft." + target);
            // Merged methods carry @MixinMerged naming their mixin; a mixin that only adds an
            // interface, such as an accessor, shows up as that interface on the target instead.
            for (Method m : c.getDeclaredMethods()) {
                MixinMerged merged = m.getAnnotation(MixinMerged.class);
                if (merged != null) applied.add(merged.mixin());
            }
            for (Class<?> i : c.getInterfaces()) applied.add(i.getName());
        }
        try (InputStreamReader in = new InputStreamReader(getClass().getResourceAsStream("/renvovan.mixins.json"))) {
            for (JsonElement mixin : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("client")) {
                // Entries of the client array are relative to the mixin package.
                String name = "com.renvovan.mixin.client." + mixin.getAsString();
                assertTrue(applied.contains(name), name + " not applied; applied: " + applied);
            }
        }
    }
}
