package com.renvovan.client.feature;

import com.renvovan.client.input.AuroraKeys;
import com.renvovan.client.media.MusicManager;
import com.renvovan.client.ui.screen.MusicPlayerScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

/**
 * Music Player feature. Handles the keybind for opening the GUI, the
 * pause-on-world-leave behavior and lowered volume while menus are open.
 */
@Environment(EnvType.CLIENT)
public final class MusicPlayerFeature extends AuroraFeature {
    /** When true, music pauses when leaving a world and resumes when rejoining. */
    public static boolean pauseOnLeave = true;
    /** When true, music volume is lowered when a UI screen (inventory, chat, etc.) is open. */
    public static boolean lowerVolOnMenu = true;

    private boolean wasInGame = false;
    private boolean wasPlayingBeforeLeave = false;

    public MusicPlayerFeature() {
        super("music_player", "Music Player", FeatureCategory.HUD);
    }

    @Override
    protected boolean defaultEnabled() { return true; }

    @Override
    public void tick(class_310 client) {
        if (!this.isEnabled()) return;

        // Keybind opens the full music player GUI when no screen is open.
        while (AuroraKeys.MUSIC_PLAYER_GUI.method_1436()) {
            if (client.field_1755 == null) {
                client.method_1507(new MusicPlayerScreen(null));
            }
        }

        // Pause-on-leave / resume-on-join behavior.
        boolean inGame = client.field_1687 != null && client.field_1724 != null;
        if (pauseOnLeave) {
            if (inGame && !wasInGame) {
                // Rejoined a world — resume if we were playing before leaving.
                if (wasPlayingBeforeLeave) {
                    MusicManager.play();
                }
            } else if (!inGame && wasInGame) {
                // Left the world — remember state and pause.
                wasPlayingBeforeLeave = MusicManager.isPlaying();
                if (wasPlayingBeforeLeave) {
                    MusicManager.pause();
                }
            }
        }
        wasInGame = inGame;

        // Lower volume when a screen is open (except when the music player GUI itself is open).
        if (lowerVolOnMenu) {
            if (client.field_1755 != null && !(client.field_1755 instanceof MusicPlayerScreen)) {
                MusicManager.setTemporaryVolumeMultiplier(0.3f);
            } else {
                MusicManager.setTemporaryVolumeMultiplier(1.0f);
            }
        } else {
            MusicManager.setTemporaryVolumeMultiplier(1.0f);
        }
    }
}
