/*
 * Registers six client key mappings under one shared category and exposes them as public static
 * fields for other client code. The fields stay null until register() has run, and isHeld()
 * handles that case. isHeld() reads the key currently bound through an accessor, so it follows any
 * rebinding by the user, and then polls GLFW directly for keyboard or mouse state.
 */
package com.renvovan.client.input;

import com.renvovan.RenvoVan;
import com.renvovan.mixin.client.access.KeyMappingAccessor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

/**
 * Namespaced {@link class_304} registrations for Aurora PvP client features.
 *
 * <p>Register all keys via {@link #register()}.
 * Read state at runtime with {@link #isHeld(class_304)}.</p>
 */
@Environment(EnvType.CLIENT)
public final class AuroraKeys {
    /**
     * One category built from the identifier renvovan:keys, and every mapping in register() passes
     * this same instance, so all six keys are grouped together.
     */
    private static final class_304.class_11900 AURORA_CATEGORY = class_304.class_11900.method_74698(
        class_2960.method_60655("renvovan", "keys")
    );

    public static class_304 OPEN_MOD_MENU;
    public static class_304 OPEN_CLICK_GUI;
    public static class_304 HUD_EDITOR;
    public static class_304 ZOOM_KEY;
    public static class_304 FREE_LOOK_KEY;
    public static class_304 MUSIC_PLAYER_GUI;

    private AuroraKeys() {}

    public static void register() {
        // Each registerKeyBinding call returns the mapping it registered, and that result is what
        // gets stored; the GLFW constant is only the default binding, which the user may change.
        OPEN_MOD_MENU = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.renvovan.mod_menu",
            GLFW.GLFW_KEY_BACKSLASH,
            AURORA_CATEGORY
        ));
        OPEN_CLICK_GUI = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.renvovan.clickgui",
            GLFW.GLFW_KEY_RIGHT_SHIFT,
            AURORA_CATEGORY
        ));
        HUD_EDITOR = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.renvovan.hud_editor",
            GLFW.GLFW_KEY_H,
            AURORA_CATEGORY
        ));
        ZOOM_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.renvovan.zoom",
            GLFW.GLFW_KEY_Z,
            AURORA_CATEGORY
        ));
        FREE_LOOK_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.renvovan.freelook",
            GLFW.GLFW_KEY_C,
            AURORA_CATEGORY
        ));
        MUSIC_PLAYER_GUI = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.renvovan.music_player",
            GLFW.GLFW_KEY_HOME,
            AURORA_CATEGORY
        ));
        // The message names the default key of OPEN_MOD_MENU, so it must be kept in step if that
        // default changes.
        RenvoVan.LOGGER.info("RenvoVan keybinds registered (mod menu: backslash)");
    }

    /**
     * Returns whether the key bound to {@code keyMapping} is physically held right now,
     * and only while no screen is open. Does not consume queued clicks.
     */
    public static boolean isHeld(class_304 keyMapping) {
        if (keyMapping == null) {
            return false;
        }
        class_310 client = class_310.method_1551();
        if (client == null || client.method_22683() == null || client.field_1755 != null) {
            return false;
        }
        class_3675.class_306 key = ((KeyMappingAccessor) keyMapping).aurora$getKey();
        // The value class_3675.field_16237 is treated the same as a missing key, so the method
        // reports not held.
        if (key == null || key == class_3675.field_16237) {
            return false;
        }
        // The key type picks the GLFW query: field_1672 keys go through glfwGetMouseButton on the
        // raw window handle, while the other two types go through class_3675.method_15987 with the
        // key code.
        return switch (key.method_1442()) {
            case field_1668, field_1671 -> class_3675.method_15987(client.method_22683(), key.method_1444());
            case field_1672 -> GLFW.glfwGetMouseButton(client.method_22683().method_4490(), key.method_1444()) == GLFW.GLFW_PRESS;
        };
    }
}
