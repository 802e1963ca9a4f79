/*
 * Draws client-side markers for the waypoints of the player's current dimension: render filters
 * the list from WaypointManager, then for each marker in range draws a camera-facing icon, a
 * vertical beam when close enough, and a name-and-distance label only while the player looks
 * nearly straight at it. Icon and label each translate to the marker, turn toward the camera via
 * applyBillboardRotation, scale with distance and draw text, all inside their own saved pose-stack
 * frame.
 */
package com.renvovan.client.waypoint;

import com.renvovan.client.feature.AllFeatures;
import com.renvovan.mixin.client.access.CameraAccessor;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_12249;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_7833;

import org.joml.Matrix4f;

@Environment(EnvType.CLIENT)
public class WaypointRenderer {
    /**
     * Range limits in world units: markers beyond 50000 or nearer than 1.2 are skipped, and beams
     * stop past 2500.
     */
    private static final double MAX_ICON_DISTANCE = 50000.0;
    private static final double MAX_BEAM_DISTANCE = 2500.0;
    private static final double HIDE_NEAR_DISTANCE = 1.2;
    /**
     * Icon height above the marker's stored y; the label sits 0.55 above that.
     */
    private static final double LABEL_HEIGHT = 2.6;

    public static void render(class_4587 poseStack, class_4597 buffers, class_243 cam) {
        if (!AllFeatures.WAYPOINTS.isEnabled()) return;

        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1687 == null || cam == null) return;

        String dim = mc.field_1724.method_73183().method_27983().toString();

        List<Waypoint> waypoints = WaypointManager.get().getCurrentWaypoints();
        if (waypoints == null) return;

        for (Waypoint w : waypoints) {
            if (w == null || w.dimension == null || w.name == null) continue;
            // A match counts if the keys are equal or either one contains the other, so a stored
            // bare key still matches a longer key string for the same dimension.
            if (!(w.dimension.equals(dim) || w.dimension.contains(dim) || dim.contains(w.dimension))) continue;

            class_243 markerPos = new class_243(w.x, w.y, w.z);
            double dist = markerPos.method_1022(cam);
            if (dist > MAX_ICON_DISTANCE || dist < HIDE_NEAR_DISTANCE) continue;

            renderIconBillboard(poseStack, buffers, markerPos, w, dist);

            if (dist <= MAX_BEAM_DISTANCE) {
                renderBeam(poseStack, buffers, w.x, w.y, w.z, w.color);
            }

            // The crosshair test runs per marker, so several labels can show at once if their
            // markers lie close together on screen.
            if (isNearCrosshair(mc, cam, markerPos, dist)) {
                renderFocusedLabel(poseStack, buffers, markerPos, w, dist);
            }
        }
    }

    private static void renderIconBillboard(class_4587 poseStack, class_4597 buffers, class_243 markerPos, Waypoint w, double dist) {
        class_310 mc = class_310.method_1551();
        class_327 font = mc.field_1772;

        // Paired with method_22909 at the end, so the translate, rotation and scale below stay
        // local to this icon.
        poseStack.method_22903();
        poseStack.method_22904(markerPos.field_1352, markerPos.field_1351 + LABEL_HEIGHT, markerPos.field_1350);
        applyBillboardRotation(poseStack, camFrom(mc), markerPos.field_1352, markerPos.field_1351 + LABEL_HEIGHT, markerPos.field_1350);

        float baseScale = 0.055f;
        // The scale grows with the square root of distance and is held between 1.0 and 6.5: at
        // dist 40 it is sqrt(4) = 2, giving 0.11; at dist 1000 it is sqrt(100) = 10, held at 6.5,
        // giving 0.3575.
        float dynamicScale = (float) class_3532.method_15350(Math.sqrt(dist / 10.0), 1.0, 6.5);
        float scale = baseScale * dynamicScale;
        // Negative X and Y flip the text axes so the glyphs read the right way round once turned
        // toward the camera.
        poseStack.method_22905(-scale, -scale, scale);

        String icon = w.getIcon();
        // OR-ing in 0xFF000000 forces full alpha, since colors are stored as plain RGB.
        int color = 0xFF000000 | w.color;
        float x = -font.method_1727(icon) / 2.0f;
        Matrix4f matrix = poseStack.method_23760().method_23761();
        class_4597.class_4598 textBuffers = mc.method_22940().method_23000();

        font.method_27521(icon, x, -2f, color, true, matrix, textBuffers,
                class_327.class_6415.field_33994, 0x70000000, 0xF000F0);
        // Flushes the text batch right away, so this icon is drawn before the next marker is
        // handled.
        textBuffers.method_22993();

        poseStack.method_22909();
    }

    private static void renderFocusedLabel(class_4587 poseStack, class_4597 buffers, class_243 markerPos, Waypoint w, double dist) {
        class_310 mc = class_310.method_1551();
        class_327 font = mc.field_1772;

        poseStack.method_22903();
        poseStack.method_22904(markerPos.field_1352, markerPos.field_1351 + LABEL_HEIGHT + 0.55, markerPos.field_1350);
        applyBillboardRotation(poseStack, camFrom(mc), markerPos.field_1352, markerPos.field_1351 + LABEL_HEIGHT + 0.55, markerPos.field_1350);

        float baseScale = 0.030f;
        // Divisor 7 and cap 7.5 make the label grow a little faster than the icon: at dist 70,
        // sqrt(10) is about 3.16, giving a scale of about 0.095.
        float dynamicScale = (float) class_3532.method_15350(Math.sqrt(dist / 7.0), 1.0, 7.5);
        float scale = baseScale * dynamicScale;
        poseStack.method_22905(-scale, -scale, scale);

        String label = w.getIcon() + " " + w.name + " (" + String.format("%.0f", dist) + "m)";
        int color = 0xFF000000 | w.color;
        float x = -font.method_1727(label) / 2.0f;
        Matrix4f matrix = poseStack.method_23760().method_23761();
        class_4597.class_4598 textBuffers = mc.method_22940().method_23000();

        font.method_27521(label, x, 0f, color, true, matrix, textBuffers,
                class_327.class_6415.field_33994, 0x80000000, 0xF000F0);
        textBuffers.method_22993();

        poseStack.method_22909();
    }

    private static boolean isNearCrosshair(class_310 mc, class_243 cam, class_243 markerPos, double dist) {
        // Aims at the icon's height, not the marker base; near-zero length returns false so a zero
        // vector is never normalized.
        class_243 toWaypoint = markerPos.method_1031(0, LABEL_HEIGHT, 0).method_1020(cam);
        if (toWaypoint.method_1027() < 1.0E-8) return false;

        class_243 forward = mc.field_1724.method_5828(1.0f).method_1029();
        double dot = forward.method_1026(toWaypoint.method_1029());
        // The dot product is the cosine of the angle off the view direction: 0.9965 allows about
        // 4.8 degrees past 120 units, and 0.9915 allows about 7.5 degrees nearer in.
        double minDot = dist > 120.0 ? 0.9965 : 0.9915;
        return dot >= minDot;
    }

    private static void renderBeam(class_4587 poseStack, class_4597 buffers, double wx, double wy, double wz, int color) {
        poseStack.method_22903();
        poseStack.method_22904(wx, wy, wz);

        // Splits RGB into 0..1 floats: 0xFF8800 gives r 1.0, g about 0.533, b 0.
        float r = ((color >> 16) & 0xFF) / 255f;
        float g = ((color >>  8) & 0xFF) / 255f;
        float b = ((color      ) & 0xFF) / 255f;
        float a = 0.60f;
        float h = 300f;
        float w = 0.15f;
        class_4588 buffer = buffers.method_73477(class_12249.field_64042);
        Matrix4f matrix = poseStack.method_23760().method_23761();

        // Eight vertical segments, each 300 tall, at the four corners and four edge midpoints of a
        // square 0.3 wide around the marker.
        line(buffer, matrix, -w, 0, -w, -w, h, -w, r, g, b, a);
        line(buffer,  matrix,  w, 0, -w,  w, h, -w, r, g, b, a);
        line(buffer,  matrix,  w, 0,  w,  w, h,  w, r, g, b, a);
        line(buffer,  matrix, -w, 0,  w, -w, h,  w, r, g, b, a);
        line(buffer,  matrix,  0, 0, -w,  0, h, -w, r, g, b, a);
        line(buffer,  matrix,  0, 0,  w,  0, h,  w, r, g, b, a);
        line(buffer,  matrix, -w, 0,  0, -w, h,  0, r, g, b, a);
        line(buffer,  matrix,  w, 0,  0,  w, h,  0, r, g, b, a);

        poseStack.method_22909();
    }

    private static class_243 camFrom(class_310 mc) {
        return ((CameraAccessor) mc.field_1773.method_19418()).aurora$getPosition();
    }

    private static void applyBillboardRotation(class_4587 poseStack, class_243 cam, double x, double y, double z) {
        // Turns the pose to face the camera position read through the accessor: a camera straight
        // along +X gives yaw 90 and pitch 0, while a camera above gives negative pitch.
        class_243 dirToCam = new class_243(cam.field_1352 - x, cam.field_1351 - y, cam.field_1350 - z).method_1029();
        float yaw = (float) Math.toDegrees(Math.atan2(dirToCam.field_1352, dirToCam.field_1350));
        float pitch = (float) Math.toDegrees(Math.asin(-dirToCam.field_1351));
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(yaw));
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(pitch));
    }

    private static void line(class_4588 buffer, Matrix4f matrix,
                              double x1, double y1, double z1,
                              double x2, double y2, double z2,
                              float r, float g, float b, float a) {
        // Each segment is two vertices with the same color, the (0,1,0) triple and 3.0, so the
        // beam keeps one flat color from bottom to top.
        buffer.method_22918(matrix, (float)x1, (float)y1, (float)z1)
                .method_22915(r, g, b, a).method_22914(0, 1, 0).method_75298(3.0f);
        buffer.method_22918(matrix, (float)x2, (float)y2, (float)z2)
                .method_22915(r, g, b, a).method_22914(0, 1, 0).method_75298(3.0f);
    }
}
