/*
 * Draws a HUD box showing the player's totem count, split into totems held loose or in bundles and
 * totems inside container items. Each renderHud call recounts through countTotems, sizes the box
 * from measured text widths, and places it from the normalized position in this feature's HUD
 * layout entry. tick does nothing, so no count is kept between frames; the two icon stacks are
 * built once and reused for every draw.
 */
package com.renvovan.client.feature;

import com.renvovan.client.config.AuroraConfig;
import com.renvovan.client.config.ConfigManager;
import com.renvovan.client.ui.AuroraGui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9276;
import net.minecraft.class_9288;
import net.minecraft.class_9334;

/**
 * Totem counter HUD. Counts totems in the player's inventory, hotbar, bundles,
 * and shulker boxes carried directly in the player's inventory.
 */
@Environment(EnvType.CLIENT)
public final class TotemPopFeature extends AuroraFeature {
    private static final class_1799 ICON_TOTEM = new class_1799(class_1802.field_8288);
    private static final class_1799 ICON_SHULKER = new class_1799(class_1802.field_8545);

    public TotemPopFeature() {
        super("totem_pops", "Totem Counter", FeatureCategory.HUD);
    }

    @Override
    public boolean hasHud() { return true; }

    @Override
    protected boolean defaultEnabled() { return true; }

    @Override
    public void tick(class_310 client) {}

    /**
     * Returns two counts: index 0 for totems directly in slots or in bundles, index 1 for totems
     * in container items; both are zero without a player. Contents are checked one level deep
     * only, so a bundle inside a shulker box is not opened.
     */
    private int[] countTotems(class_310 client) {
        int[] counts = new int[2]; // [0] inventory/hotbar/bundles, [1] inside shulker boxes
        if (client.field_1724 == null) return counts;

        // Scan every inventory slot.
        for (int i = 0; i < client.field_1724.method_31548().method_5439(); i++) {
            class_1799 stack = client.field_1724.method_31548().method_5438(i);
            if (stack == null || stack.method_7960()) continue;

            // Direct Item check
            if (stack.method_31574(class_1802.field_8288)) {
                counts[0] += stack.method_7947();
            }
            // Check bundle contents
            else if (stack.method_57826(class_9334.field_49650)) {
                class_9276 bundleContents = stack.method_58694(class_9334.field_49650);
                if (bundleContents != null) {
                    for (class_1799 bStack : bundleContents.method_57421()) {
                        if (bStack.method_31574(class_1802.field_8288)) {
                            counts[0] += bStack.method_7947();
                        }
                    }
                }
            }
            // Check container data component on shulker boxes
            else if (stack.method_57826(class_9334.field_49622)) {
                class_9288 contents = stack.method_58694(class_9334.field_49622);
                if (contents != null) {
                    for (class_1799 sStack : contents.method_59714()) {
                        if (sStack.method_31574(class_1802.field_8288)) {
                            counts[1] += sStack.method_7947();
                        }
                    }
                }
            }
        }
        return counts;
    }

    @Override
    public void renderHud(class_310 client, class_332 graphics, float tickDelta, int screenW, int screenH) {
        if (!isEnabled()) return;
        if (client.field_1724 == null) return;

        AuroraConfig.HudElementData hud = AllFeatures.hudFor(hudElementId());
        if (!hud.visible) return;

        int[] counts = countTotems(client);
        int invCount = counts[0];
        int shulkerCount = counts[1];

        class_327 font = client.field_1772;
        int padding = 4;
        int iconSize = 16;
        int lineHeight = 20; // space per line of text

        String invText = "= " + invCount;
        String shulkerText = "= " + shulkerCount;

        // Example: invText 15 px wide gives 16 + 4 + 15 = 35, so boxW is 47; with shulkers and
        // shulkerText also 15 px, lineWidth2 is 40 + 15 = 55 and boxW becomes 67.
        int lineWidth1 = iconSize + 4 + font.method_1727(invText);
        int boxW = lineWidth1 + 12;

        if (shulkerCount > 0) {
            int lineWidth2 = (iconSize + 4) * 2 + font.method_1727(shulkerText);
            boxW = Math.max(boxW, lineWidth2 + 12);
        }

        // Only the top padding is added; the bottom margin comes from the 20-pixel line exceeding
        // the 16-pixel icon, giving 24 for one line and 44 for two.
        int boxH = padding + lineHeight + (shulkerCount > 0 ? lineHeight : 0);

        // Position from the normalized HUD layout.
        int x = (int) (hud.xNorm * screenW);
        int y = (int) (hud.yNorm * screenH);

        // Translucent glass fill with a light top-left edge and a dark bottom-right edge.
        int accent = ConfigManager.get().themeAccent | 0xFF000000;
        AuroraGui.drawGlassPanel(graphics, x, y, boxW, boxH, accent, 0.85f);
        int edgeHi = AuroraGui.alphaMul(0xFF8D95A5, 0.85f);
        int edgeLo = AuroraGui.alphaMul(0xFF070A10, 0.90f);
        // Each edge is a 1-pixel strip inside the box bounds: light on top and left, dark on
        // bottom and right.
        graphics.method_25294(x, y, x + boxW, y + 1, edgeHi);
        graphics.method_25294(x, y, x + 1, y + boxH, edgeHi);
        graphics.method_25294(x, y + boxH - 1, x + boxW, y + boxH, edgeLo);
        graphics.method_25294(x + boxW - 1, y, x + boxW, y + boxH, edgeLo);

        // Line 1: Inventory & Hotbar Totems
        int currentY = y + padding;
        graphics.method_51427(ICON_TOTEM, x + padding, currentY);
        // Text turns red when no totems are held outside containers.
        int colorInv = (invCount > 0) ? 0xFFFFFFFF : 0xFFFF5555; // Red if 0
        // The text sits after the icon and a 4-pixel gap, 4 pixels below the icon's top.
        graphics.method_51433(font, invText, x + padding + iconSize + 4, currentY + 4, colorInv, true);

        // Line 2: Shulker Box Totems (if any)
        if (shulkerCount > 0) {
            currentY += lineHeight;
            graphics.method_51427(ICON_SHULKER, x + padding, currentY);
            graphics.method_51427(ICON_TOTEM, x + padding + iconSize + 4, currentY); // side-by-side
            graphics.method_51433(font, shulkerText, x + padding + (iconSize + 4) * 2, currentY + 4, 0xFF55FF55, true); // Green if shulkers
        }
    }
}
