/*
 * Plays custom combat sounds from files written into the sounds folders, and reads the mod's list
 * of active media players on the JavaFX thread to see which files it started. In these tests
 * status 35 brings pop sounds and status 3 kill sounds. The tests check the volume, which file is
 * chosen, and when a death counts for the player.
 */
package com.renvovan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvovan.client.config.ConfigManager;
import com.renvovan.client.media.CustomCombatSoundManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javafx.scene.media.MediaPlayer;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3419;
import net.minecraft.class_3966;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Driver;

/** Job 16: entity status packets play the files of config/renvovan/sounds. */
class CombatSoundsTest {
    /**
     * Shared by both tests, so started() reports only players not returned before, whatever ran
     * earlier.
     */
    private static final Set<Object> seen = new HashSet<>();

    @BeforeAll
    static void boot() throws Exception {
        Path sounds = Game.boot().resolve("config/renvovan/sounds");
        Driver.join("World", null);
        // Into the folders the mod created; a file that is not audio is left out.
        Fx.mp3(sounds.resolve("totempops/p1.mp3"));
        Fx.mp3(sounds.resolve("totempops/p2.mp3"));
        Files.writeString(sounds.resolve("totempops/notes.txt"), "not a sound");
        Fx.mp3(sounds.resolve("kills/k1.mp3"));
        Game.sleep(2100); // past the reload cool-down: the next packet rescans the folders
    }

    /** The players the mod started since the last call. */
    @SuppressWarnings("unchecked")
    private static List<MediaPlayer> started() throws Exception {
        // Reads the mod's private activePlayers list by reflection inside Fx.fx.
        return Fx.fx(() -> {
            List<MediaPlayer> out = new ArrayList<>();
            for (Object p : (List<Object>) Fx.field(CustomCombatSoundManager.class, "activePlayers")) {
                if (seen.add(p)) out.add((MediaPlayer) p);
            }
            return out;
        });
    }

    @SuppressWarnings("unchecked")
    private static void awaitEnd(MediaPlayer p) throws Exception {
        Fx.await(() -> Fx.fx(() -> !((List<Object>) Fx.field(CustomCombatSoundManager.class, "activePlayers")).contains(p)));
    }

    @Test
    void aPlayersPopAndMyKillPlayTheirFilesAtMasterTimesTheirVolume() throws Exception {
        Driver.client().field_1690.setSoundVolume(class_3419.field_15250, 0.5f);
        ConfigManager.get().customSounds.popSoundVolume = 0.6f;
        ConfigManager.get().customSounds.killSoundVolume = 0.4f;
        class_1657 other = Driver.spawnPlayer(1, 64, 1);
        Driver.client().soundSystem.started.clear();

        // Expected volume is master 0.5 times popSoundVolume 0.6, which gives 0.3, and no vanilla
        // sound starts alongside the custom one.
        Driver.entityStatus(other, 35);
        List<MediaPlayer> pop = started();
        assertEquals(1, pop.size());
        assertTrue(Fx.name(pop.get(0)).matches("p[12]\\.mp3"), Fx.name(pop.get(0)));
        assertEquals(0.3, pop.get(0).getVolume(), 1e-6);
        assertEquals(List.of(), Driver.client().soundSystem.started);
        awaitEnd(pop.get(0)); // played to its end, then disposed

        // After the player hurts other, its death plays k1.mp3 at 0.5 × 0.4 × 1.5, which also
        // gives 0.3.
        other.hurtBy(Driver.player());
        Driver.entityStatus(other, 3);
        List<MediaPlayer> kill = started();
        assertEquals(List.of("k1.mp3"), kill.stream().map(Fx::name).toList());
        assertEquals(0.5 * 0.4 * 1.5, kill.get(0).getVolume(), 1e-6); // the code boosts kills by 1.5
        awaitEnd(kill.get(0));
    }

    @Test
    void killsCountOnlyForPlayersIHitOrClickedAndOnlyPlayerPopsPlay() throws Exception {
        class_1657 other = Driver.spawnPlayer(2, 64, 2);
        class_1309 mob = new class_1309(Driver.client().field_1687, 1, 1);
        Driver.client().field_1687.addEntity(mob);
        mob.hurtBy(Driver.player());
        // Drains the players from earlier calls so that the next started() begins empty.
        started();

        Driver.client().field_1765 = new class_3966(Driver.player());
        Driver.click(320, 180, 0);
        Driver.entityStatus(Driver.player(), 3); // my own death, though I am the last clicked
        Driver.entityStatus(other, 3); // nobody hit or clicked it
        // The mob was hurt by the player, yet neither its pop nor its death plays a file: only
        // players count.
        Driver.entityStatus(mob, 35);
        Driver.entityStatus(mob, 3);
        assertEquals(List.of(), started());

        Driver.client().field_1765 = new class_3966(other);
        Driver.click(320, 180, 0);
        Driver.entityStatus(other, 3);
        assertEquals(List.of("k1.mp3"), started().stream().map(Fx::name).toList());

        // With pop sounds off, the vanilla totem sound plays instead; the flag is set back before
        // asserting, so a failing assertion cannot leave it off.
        ConfigManager.get().customSounds.enableCustomPopSounds = false;
        Driver.entityStatus(other, 35);
        ConfigManager.get().customSounds.enableCustomPopSounds = true;
        assertEquals(List.of(), started());
        assertTrue(Driver.client().soundSystem.started.toString().contains("minecraft:item.totem.use"));
    }
}
