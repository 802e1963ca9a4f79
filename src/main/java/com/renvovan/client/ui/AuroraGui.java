package com.renvovan.client.ui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3532;
import net.minecraft.class_364;
import net.minecraft.class_437;
import net.minecraft.class_490;

/**
 * Shared visual helpers for the menu screens. Background photos live in
 * assets/renvovan/textures/gui: textures/gui/title_bg.png (1024x611, the End
 * photo) and textures/gui/nether_bg.png (1024x620). */
@Environment(EnvType.CLIENT)
public final class AuroraGui {

    public static final class_2960 END_BG =
            class_2960.method_60655("renvovan", "textures/gui/title_bg.png");
    /** Alias so older call-sites keep compiling. */
    public static final class_2960 TITLE_BG = END_BG;

    public static final class_2960 NETHER_BG =
            class_2960.method_60655("renvovan", "textures/gui/nether_bg.png");

    private static final int END_BG_W = 1024,  END_BG_H  = 611;
    private static final int NETHER_BG_W = 1024, NETHER_BG_H = 620;

    private AuroraGui() { }

    /** Renders a player figure that follows the mouse. */
    public static void renderPlayer(class_332 g, int x, int y, int size,
                                    float mouseX, float mouseY,
                                    class_1309 entity) {
        class_490.method_2486(
                g, x - size, y - size * 2, x + size, y, size, 0.0625f, mouseX, mouseY, entity);
    }

    /** Draws a branded backdrop: a dark two-part gradient covering the screen,
     *  then the texture centered at its native size. */
    public static void drawCustomBackground(class_332 g, int sw, int sh, class_2960 texture) {
        // The gradient opaquely covers whatever was behind the screen, so areas
        // the centered photo doesn't reach stay dark. Tint picked per world.
        boolean isEnd = texture.method_12832().contains("title_bg");
        // Any texture whose path lacks "title_bg" is sized as the Nether photo, so these constants
        // must match the real PNG dimensions.
        int texW = isEnd ? END_BG_W : NETHER_BG_W;
        int texH = isEnd ? END_BG_H : NETHER_BG_H;

        if (isEnd) {
            // Both halves split at sh / 2. With an odd height such as 481, the lower half starts
            // at row 240, so no row is left uncovered.
            g.method_25296(0, 0, sw, sh / 2, 0xFF120A1A, 0xFF000000);
            g.method_25296(0, sh / 2, sw, sh, 0xFF000000, 0xFF04060A);
        } else {
            g.method_25296(0, 0, sw, sh / 2, 0xFF2A0505, 0xFF000000);
            g.method_25296(0, sh / 2, sw, sh, 0xFF000000, 0xFF2A2A2A);
        }
        // Center instead of stretch so the photo keeps its aspect.
        int drawX = (sw - texW) / 2;
        int drawY = (sh - texH) / 2;
        // Size and texture size are the same, so the photo draws 1:1. On an 854-wide screen drawX
        // is -85, and the sides are cropped.
        g.method_25290(class_10799.field_56883, texture,
                drawX, drawY, 0, 0, texW, texH, texW, texH);
    }

    // ---------------------------------------------------------------------
    // Glassmorphism + animated atmosphere primitives
    // ---------------------------------------------------------------------

    /** Scale the alpha byte of an ARGB color (used by the open/close animations
     *  to fade widgets, panels and text as a group without rebuilding colors). */
    public static int alphaMul(int argb, float mul) {
        // The unsigned shift keeps the alpha from sign-extending. For 0xFF at mul 0.5 the new
        // alpha is 127, and a mul above 1 clamps at 255.
        int a = (argb >>> 24) & 0xFF;
        int rgb = argb & 0x00FFFFFF;
        int na = class_3532.method_15340((int) (a * mul), 0, 255);
        return (na << 24) | rgb;
    }

    /** A frosted-glass panel: a translucent gradient fill, a hairline accent
     *  edge on all four sides, a faint sheen band across the top inside edge,
     *  and two small dark corner marks on the left side.
     *
     *  @param open01 0 = fully collapsed, 1 = fully open (used to ease the
     *         panel in/out along with widget alpha). */
    public static void drawGlassPanel(class_332 g, int x, int y, int w, int h,
                                      int accentArgb, float open01) {
        float o = class_3532.method_15363(open01, 0f, 1f);
        // Translucent fill: top lighter, bottom darker. Alpha scales with open01.
        int baseA = (int) (110 * o + 12);
        // The fill alpha runs from 12 when closed to 122 when fully open. The bottom stop runs
        // from 24 to 134.
        int top = (baseA << 24) | 0x121826;
        int bot = (Math.min(255, baseA + 12) << 24) | 0x060812;
        fillVerticalGradient(g, x, y, x + w, y + h, top, bot);

        // Hairline accent edges on all four sides.
        int edge = alphaMul(accentArgb | 0xFF000000, 0.45f + 0.18f * o);
        g.method_25294(x, y, x + w, y + 1, edge);          // top
        g.method_25294(x, y + h - 1, x + w, y + h, alphaMul(edge, 0.7f)); // bottom (dimmer)
        g.method_25294(x, y, x + 1, y + h, alphaMul(edge, 0.82f));        // left
        g.method_25294(x + w - 1, y, x + w, y + h, alphaMul(edge, 0.82f)); // right

        // Inner sheen: subtle white band along the top inside edge.
        int hi = ((int) (26 * o) << 24) | 0xFFFFFF;
        g.method_25294(x + 2, y + 2, x + w - 2, y + 3, hi);

        // Faint dark marks at the top-left and bottom-left corners.
        int corner = (int) (18 * o) << 24;
        g.method_25294(x + 1, y + 1, x + 4, y + 2, corner);
        g.method_25294(x + 1, y + h - 2, x + 4, y + h - 1, corner);
    }

    /** Kept for call-site compatibility — now just the glass panel. */
    public static void drawHudPlate(class_332 g, class_327 font,
                                    int x, int y, int w, int h, int accentArgb, float anim) {
        // anim is passed straight through as open01.
        drawGlassPanel(g, x, y, w, h, accentArgb, anim);
    }

    /** Thin horizontal scanlines across the screen. One fill per line; a lower
     *  density spaces the lines further apart (never closer than 3px). */
    public static void drawVignetteScanlines(class_332 g, int sw, int sh, int argb,
                                             float density) {
        // Density 1 gives a 4px step, 0.5 gives 8, and 2 clamps to 3. Zero density turns 4 / 0
        // into Infinity, which casts to Integer.MAX_VALUE, so only the row at y = 0 is drawn.
        int step = Math.max(3, (int) (4 / density));
        for (int yy = 0; yy < sh; yy += step) {
            g.method_25294(0, yy, sw, yy + 1, argb);
        }
    }

    /** An animated background: a dark vertical gradient tinted toward the
     *  accent colour over time, overlaid with faint scanlines. */
    public static void drawAnimatedBackdrop(class_332 g, int sw, int sh,
                                            long timeMs, int accentRgb) {
        float t = timeMs / 1000f;
        // Base dark gradient, tinted toward the world accent over time.
        int c1 = GuiAnimations.lerpColor(0xFF0A0E18, accentRgb | 0xFF000000,
                0.35f + 0.15f * class_3532.method_15374(t * 0.7f));
        int c2 = GuiAnimations.lerpColor(0xFF050810, accentRgb | 0xFF000000,
                0.20f + 0.15f * class_3532.method_15362(t * 0.55f));
        fillVerticalGradient(g, 0, 0, sw, sh, c1, c2);
        drawVignetteScanlines(g, sw, sh, 0x08000000, 1f);
    }

    /** Vertical gradient helper. */
    public static void fillVerticalGradient(class_332 g, int x1, int y1, int x2, int y2,
                                            int topArgb, int bottomArgb) {
        g.method_25296(x1, y1, x2, y2, topArgb, bottomArgb);
    }

    /** Draw a photo backdrop for a world, with the default mask colours. */
    public static void drawPhotoBackdrop(class_332 g, int sw, int sh,
                                         class_2960 texture, int tintArgb) {
        drawPhotoBackdrop(g, sw, sh, texture, tintArgb, 0x5C000000, 0x8A04060A);
    }

    public static void drawPhotoBackdrop(class_332 g, int sw, int sh,
                                         class_2960 texture, int tintArgb,
                                         int topMaskArgb, int bottomMaskArgb) {
        // Only this exact id uses the Nether size; every other texture is sized as the End photo.
        boolean nether = texture.equals(NETHER_BG);
        int texW = nether ? NETHER_BG_W : END_BG_W;
        int texH = nether ? NETHER_BG_H : END_BG_H;

        // Opaque base first — covers whatever screen was behind us so nothing
        // bleeds through at the edges if the photo doesn't cover the viewport.
        g.method_25294(0, 0, sw, sh, 0xFF0B0E14);

        // Center the photo, uniformly downscaled (never upscaled) so the whole
        // photo fits the viewport.
        float s = Math.min(1f, Math.min((float) sw / texW, (float) sh / texH));
        // This keeps the draw at least 1px when the viewport has zero size.
        int drawW = Math.max(1, Math.round(texW * s));
        int drawH = Math.max(1, Math.round(texH * s));
        int drawX = (sw - drawW) / 2;
        int drawY = (sh - drawH) / 2;
        // UVs cover the whole texture, so it is scaled into drawW x drawH rather than cropped.
        g.method_25290(class_10799.field_56883, texture,
                drawX, drawY, 0, 0, drawW, drawH, texW, texH);

        // The tint and mask colours are accepted but not drawn.
    }

    /** Applies a global alpha multiplier (0..1) to every child widget so the
     *  open/close fade works uniformly. */
    public static void applyWidgetAlpha(class_437 screen, float alpha) {
        float clamped = class_3532.method_15363(alpha, 0f, 1f);
        // Only class_339 children receive the alpha; other children are left as they are.
        for (class_364 child : screen.method_25396()) {
            if (child instanceof class_339 w) {
                w.method_25350(clamped);
            }
        }
    }

    /** Draws a translucent gradient backer with an outline behind each visible
     *  widget, brighter while hovered. Small widgets and widgets whose class
     *  name suggests they paint their own background are skipped. */
    public static void drawWidgetBackdrop(class_437 screen,
                                          class_332 g, int mouseX, int mouseY) {
        for (class_364 child : screen.method_25396()) {
            if (!(child instanceof class_339 w)) continue;
            if (!w.field_22764) continue;
            // The fully qualified name is matched in lower case, so package segments count toward
            // the tokens below.
            String className = w.getClass().getName().toLowerCase();
            // Skip widgets that paint their own background (player heads, essential
            // notifications, image widgets, etc) — the heuristic is: class name
            // contains any one of these tokens.
            if (className.contains("player") || className.contains("essential")
                    || className.contains("image") || className.contains("notification")
                    || className.contains("toast")
                    // Skip narrow/short utility widgets that are usually icons,
                    // not text-bearing UI.
                    || w.method_25368() < 20 || w.method_25364() < 10
                    || className.contains("decoration") || className.contains("icon")
                    || className.contains("gem") || className.contains("scroll")) continue;
            // Pad beyond the widget bounds.
            int x1 = w.method_46426() - 2, y1 = w.method_46427() - 2;
            int x2 = w.method_46426() + w.method_25368() + 2, y2 = w.method_46427() + w.method_25364() + 2;
            // The bounds are inclusive, so the mouse on the right or bottom edge still counts as
            // hovering.
            boolean hovered = mouseX >= w.method_46426() && mouseX <= w.method_46426() + w.method_25368()
                    && mouseY >= w.method_46427() && mouseY <= w.method_46427() + w.method_25364();
            fillVerticalGradient(g, x1, y1, x2, y2,
                    hovered ? 0x2A122030 : 0x20101824,
                    hovered ? 0x1E0D1520 : 0x160A1018);
            int edge = hovered ? 0x7AB8DFFF : 0x4A6E88A8;
            g.method_73198(x1, y1, x2 - x1, y2 - y1, edge);
        }
    }
}
