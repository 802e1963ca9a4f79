/*
 * Wires the client side together at startup: it loads config, features and waypoints, registers
 * keys and the world and HUD renderers, and hooks network and connection events. At the end of
 * every client tick it rolls the CPS window and ticks each feature. Then, when field_1724 is set,
 * it opens a screen for each queued key press. A server opt-out packet sets disabledByServer,
 * which makes the tick and HUD handlers return early until the next join or disconnect clears it.
 */
package com.renvovan.client;

import com.renvovan.RenvoVan;
import com.renvovan.client.config.ConfigManager;
import com.renvovan.client.feature.AllFeatures;
import com.renvovan.client.feature.AuroraFeature;
import com.renvovan.client.input.AuroraKeys;
import com.renvovan.client.media.CustomCombatSoundManager;
import com.renvovan.client.media.JavaFxInit;
import com.renvovan.client.media.MusicManager;
import com.renvovan.client.networking.OptOutPayload;
import com.renvovan.client.render.AuroraWorldRenderer;
import com.renvovan.client.ui.screen.AuroraClickGuiScreen;
import com.renvovan.client.ui.screen.HudEditorScreen;
import com.renvovan.client.ui.screen.ModuleMenuScreen;
import com.renvovan.client.waypoint.WaypointManager;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/**
 * Client entrypoint for RenvoVan.
 */
@Environment(EnvType.CLIENT)
public class RenvoVanClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        JavaFxInit.initialize();
        ConfigManager.load();
        AllFeatures.loadAll();
        WaypointManager.get().init();

        AuroraKeys.register();
        AuroraWorldRenderer.register();

        MusicManager.initialize();
        CustomCombatSoundManager.initialize();

        HudRenderCallback.EVENT.register(RenvoVanClient::renderHud);
        // The payload type must be registered for the server-to-client direction before a receiver
        // for it can be registered.
        PayloadTypeRegistry.playS2C().register(OptOutPayload.TYPE, OptOutPayload.CODEC);
        ClientPlayNetworking.registerGlobalReceiver(OptOutPayload.TYPE, (payload, context) -> {
            // The handler's work is moved onto the client thread with execute, since it changes
            // client state.
            context.client().execute(() -> {
                // The flag is set first, so the two feature ticks below already see the disabled
                // state.
                AuroraClientState.disabledByServer = true;
                AllFeatures.ZOOM.tick(context.client()); // a held zoom gives back the options it changed
                AllFeatures.NO_RENDER.tick(context.client()); // and hidden fog comes back
                AuroraClientState.resetState();
                RenvoVan.LOGGER.info("RenvoVan disabled by server (opt-out)");
            });
        });

        // The flag is cleared on both join and disconnect, so an opt-out lasts only for the
        // current server session.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            AuroraClientState.disabledByServer = false;
        });
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            AuroraClientState.disabledByServer = false;
        });
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Once disabled, nothing below runs, including CPS rolling and feature ticks.
            if (AuroraClientState.disabledByServer) return;
            AuroraClientState.onCpsTick();

            for (AuroraFeature f : AllFeatures.all()) {
                f.tick(client);
            }

            // Features still tick without field_1724; only the screen opening below needs it.
            if (client.field_1724 == null)
                return;

            // Open screens for each key press
            while (AuroraKeys.OPEN_MOD_MENU.method_1436()) {
                // The while loop consumes every press queued for this binding since the last
                // check, so no press is carried into a later tick.
                client.method_1507(new ModuleMenuScreen(client.field_1755));
            }

            while (AuroraKeys.OPEN_CLICK_GUI.method_1436()) {
                client.method_1507(new AuroraClickGuiScreen(client.field_1755));
            }

            while (AuroraKeys.HUD_EDITOR.method_1436()) {
                client.method_1507(new HudEditorScreen(client.field_1755));
            }
        });

        RenvoVan.LOGGER.info("RenvoVan client initialized");
    }

    private static void renderHud(class_332 graphics, class_9779 deltaTracker) {
        // Uses the same opt-out guard as the tick handler, so nothing is drawn while disabled.
        if (AuroraClientState.disabledByServer) return;
        class_310 client = class_310.method_1551();
        float tickDelta = deltaTracker.method_60637(true);
        int sw = client.method_22683().method_4486();
        int sh = client.method_22683().method_4502();

        // Persistent zoom effect (renders regardless of menus)
        if (AllFeatures.ZOOM.isEnabled()) {
            AllFeatures.ZOOM.renderHud(client, graphics, tickDelta, sw, sh);
        }

        // Don't render other HUD bits if F1 is pressed
        if (client.field_1690.field_1842) {
            return;
        }

        // Hide the HUD while a pausing screen is open.
        if (client.field_1755 != null && client.field_1755.method_25421()) return;

        for (AuroraFeature f : AllFeatures.all()) {
            // ZOOM is skipped here because it was already drawn above, before the F1 and
            // pausing-screen checks.
            if (f.hasHud() && f != AllFeatures.ZOOM) f.renderHud(client, graphics, tickDelta, sw, sh);
        }
    }
}
