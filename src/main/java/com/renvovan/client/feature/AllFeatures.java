/*
 * Creates one instance of each client feature, keeps all of them in one fixed list, and draws
 * world-space wireframe boxes for three render features. Eleven features also get public
 * constants, while five exist only as list entries. loadAll pushes saved settings into every
 * listed feature. hudFor hands out the per-element HUD layout stored in the shared config,
 * creating it when absent. The three render methods choose boxes and colours and share drawBox,
 * which sends each box's twelve edges through line.
 */
package com.renvovan.client.feature;

import com.renvovan.client.AuroraClientState;
import com.renvovan.client.config.AuroraConfig;
import com.renvovan.client.config.ConfigManager;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_746;

import org.joml.Matrix4f;

/**
 * Registry of every feature, in menu order, and the world-space line
 * renderers of the hitbox, block overlay and player outline features.
 */
@Environment(EnvType.CLIENT)
public final class AllFeatures {
    public static final ZoomFeature ZOOM = new ZoomFeature();
    public static final FreeLookFeature FREE_LOOK = new FreeLookFeature();
    /**
     * The trailing {} makes an anonymous subclass with nothing overridden, so this feature and the
     * others built this way carry only AuroraFeature's inherited behaviour.
     */
    public static final AuroraFeature HITBOXES = new AuroraFeature("hitboxes", "Hitboxes", FeatureCategory.RENDER) {};
    public static final AuroraFeature BLOCK_OVERLAY = new AuroraFeature("block_overlay", "Block Overlay", FeatureCategory.RENDER) {};
    public static final AuroraFeature PLAYER_OUTLINE = new AuroraFeature("player_outline", "Player Outline", FeatureCategory.RENDER) {};
    public static final AuroraFeature FULLBRIGHT = new AuroraFeature("fullbright", "Fullbright", FeatureCategory.RENDER) {};
    public static final NoRenderFeature NO_RENDER = new NoRenderFeature();
    public static final WaypointsFeature WAYPOINTS = new WaypointsFeature();
    public static final AuroraFeature TOGGLE_SNEAK = new AuroraFeature("toggle_sneak", "Toggle Sneak", FeatureCategory.MOVEMENT) {};
    public static final AuroraFeature TOGGLE_SPRINT = new AuroraFeature("toggle_sprint", "Toggle Sprint", FeatureCategory.MOVEMENT) {};
    public static final DamageTrackerFeature DAMAGE_TRACKER = new DamageTrackerFeature();

    /**
     * Must stay declared after the constants: List.of rejects null, and a constant not yet
     * initialised would still be null here. The list holds 16 entries, and a feature left out of
     * it is never reached by loadAll.
     */
    private static final List<AuroraFeature> ALL = List.of(
            ZOOM, FREE_LOOK, HITBOXES, BLOCK_OVERLAY, PLAYER_OUTLINE, FULLBRIGHT, NO_RENDER, WAYPOINTS,
            TOGGLE_SNEAK, TOGGLE_SPRINT, DAMAGE_TRACKER,
            new BowPowerFeature(), new TotemPopFeature(), new TntMinecartFeature(), new CpsFeature(),
            new MusicPlayerFeature());

    private AllFeatures() {}

    public static List<AuroraFeature> all() { return ALL; }

    public static void loadAll() {
        for (AuroraFeature f : ALL) {
            f.loadFromConfig();
        }
    }

    /** The layout of a HUD element, created with the defaults on first use. */
    public static AuroraConfig.HudElementData hudFor(String id) {
        // computeIfAbsent stores the new default object under id, so later calls return the same
        // instance and edits to it live in the config; ConfigTest sets xNorm this way and finds it
        // again after a save and reload.
        return ConfigManager.get().hudLayout.computeIfAbsent(id, k -> new AuroraConfig.HudElementData());
    }

    /** No feature of this version draws its own hearts or food bar, so the vanilla ones stay. */
    public static boolean shouldReplaceVanillaVitalHud() { return false; }

    /** Every other entity's box, grown by {@link AuroraClientState#hitboxExpand}. */
    public static void renderEntityHitboxes(class_4587 poseStack, class_4588 buffer, Matrix4f matrix, class_243 cam, class_746 player) {
        for (class_1297 e : class_310.method_1551().field_1687.method_18112()) {
            // The player is skipped by reference; each other entity's method_5829 box goes through
            // method_1014 with hitboxExpand and is drawn white at alpha 0.8.
            if (e != player) drawBox(buffer, matrix, e.method_5829().method_1014(AuroraClientState.hitboxExpand), 1f, 1f, 1f, 0.8f);
        }
    }

    /** The outline of the block under the crosshair. */
    public static void renderBlockOverlay(class_4587 poseStack, class_4588 buffer, Matrix4f matrix, class_243 cam, class_310 mc) {
        // Returns before drawing unless field_1765 is a class_3965 whose method_17783 is not
        // field_1333.
        if (!(mc.field_1765 instanceof class_3965 hit) || hit.method_17783() == class_239.class_240.field_1333) return;
        class_2338 pos = hit.method_17777();
        // A unit cube at the block position: a block at (3, 64, -2) spans (3, 64, -2) to (4, 65,
        // -1).
        class_238 box = new class_238(pos.method_10263(), pos.method_10264(), pos.method_10260(),
                pos.method_10263() + 1, pos.method_10264() + 1, pos.method_10260() + 1);
        drawBox(buffer, matrix, box.method_1014(0.002), 0f, 0f, 0f, 0.6f);
    }

    /** The box of every other player. */
    public static void renderPlayerOutlines(class_4587 poseStack, class_4588 buffer, Matrix4f matrix, class_243 cam, class_746 player) {
        for (class_1657 other : class_310.method_1551().field_1687.method_18456()) {
            if (other != player) drawBox(buffer, matrix, other.method_5829(), 0.24f, 0.86f, 1f, 1f);
        }
    }

    private static void drawBox(class_4588 buffer, Matrix4f matrix, class_238 b, float r, float g, float bl, float a) {
        // Each (i, j) pair fixes two coordinates: the first line runs along x at ys[i], zs[j], the
        // second along y at xs[i], zs[j], and the third along z at xs[i], ys[j]. Four pairs times
        // three lines give all 12 edges, each drawn once.
        double[] xs = {b.field_1323, b.field_1320}, ys = {b.field_1322, b.field_1325}, zs = {b.field_1321, b.field_1324};
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 2; j++) {
                line(buffer, matrix, xs[0], ys[i], zs[j], xs[1], ys[i], zs[j], r, g, bl, a);
                line(buffer, matrix, xs[i], ys[0], zs[j], xs[i], ys[1], zs[j], r, g, bl, a);
                line(buffer, matrix, xs[i], ys[j], zs[0], xs[i], ys[j], zs[1], r, g, bl, a);
            }
        }
    }

    private static void line(class_4588 buffer, Matrix4f matrix, double x1, double y1, double z1,
                             double x2, double y2, double z2, float r, float g, float b, float a) {
        // nx, ny, nz is the segment's direction, not scaled to unit length, and both endpoints
        // receive the same direction and colour.
        float nx = (float) (x2 - x1), ny = (float) (y2 - y1), nz = (float) (z2 - z1);
        buffer.method_22918(matrix, (float) x1, (float) y1, (float) z1).method_22915(r, g, b, a).method_22914(nx, ny, nz).method_75298(2.0f);
        buffer.method_22918(matrix, (float) x2, (float) y2, (float) z2).method_22915(r, g, b, a).method_22914(nx, ny, nz).method_75298(2.0f);
    }
}
