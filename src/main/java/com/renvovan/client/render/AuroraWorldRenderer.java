package com.renvovan.client.render;

import com.renvovan.client.AuroraClientState;
import com.renvovan.client.feature.AllFeatures;
import com.renvovan.client.waypoint.WaypointRenderer;
import com.renvovan.mixin.client.access.CameraAccessor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_12249;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.joml.Matrix4f;

/**
 * The registration point for RenvoVan's world-space rendering, via the
 * Fabric Rendering API ({@link WorldRenderEvents}). {@link AllFeatures#HITBOXES},
 * {@link AllFeatures#BLOCK_OVERLAY} and {@link AllFeatures#PLAYER_OUTLINE} all
 * draw lines into one shared lines buffer.
 *
 * <p>Drawn in {@code AFTER_ENTITIES}, so the lines depth-test against the world.</p>
 */
@Environment(EnvType.CLIENT)
public final class AuroraWorldRenderer {

    private AuroraWorldRenderer() { }

    /** Wires the world-space renderers into the Fabric callback. Client-only. */
    public static void register() {
        WorldRenderEvents.AFTER_ENTITIES.register(AuroraWorldRenderer::afterEntities);
    }

    private static void afterEntities(WorldRenderContext context) {
        if (AuroraClientState.disabledByServer) return; // kill switch — nothing draws
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1687 == null) return;

        class_4184 camera = mc.field_1773.method_19418();
        class_243 cam = ((CameraAccessor) camera).aurora$getPosition();
        class_4587 poseStack = context.matrices();
        class_4597 consumers = context.consumers();

        // Translate by the negated camera position so features can emit
        // world-space vertices into the shared lines buffer.
        boolean needsLines = AllFeatures.HITBOXES.isEnabled()
                || AllFeatures.BLOCK_OVERLAY.isEnabled()
                || AllFeatures.PLAYER_OUTLINE.isEnabled()
                || AllFeatures.WAYPOINTS.isEnabled();
        if (needsLines) {
            poseStack.method_22903();
            poseStack.method_22904(-cam.field_1352, -cam.field_1351, -cam.field_1350);
            Matrix4f mat = poseStack.method_23760().method_23761();
            class_4588 buffer = consumers.method_73477(class_12249.field_64042);
            if (AllFeatures.HITBOXES.isEnabled()) {
                AllFeatures.renderEntityHitboxes(poseStack, buffer, mat, cam, mc.field_1724);
            }
            if (AllFeatures.BLOCK_OVERLAY.isEnabled()) {
                AllFeatures.renderBlockOverlay(poseStack, buffer, mat, cam, mc);
            }
            if (AllFeatures.PLAYER_OUTLINE.isEnabled()) {
                AllFeatures.renderPlayerOutlines(poseStack, buffer, mat, cam, mc.field_1724);
            }
            WaypointRenderer.render(poseStack, consumers, cam);
            poseStack.method_22909();
        }

    }
}
