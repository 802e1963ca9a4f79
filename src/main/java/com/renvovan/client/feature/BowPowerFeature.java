package com.renvovan.client.feature;

import com.renvovan.client.config.AuroraConfig;
import com.renvovan.client.config.ConfigManager;
import com.renvovan.client.ui.AuroraGui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1753;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Bow power HUD. Shows the current draw force percentage while the player is
 * drawing a bow.
 */
@Environment(EnvType.CLIENT)
public final class BowPowerFeature extends AuroraFeature {

    public BowPowerFeature() {
        super("bow_power", "Bow Power Display", FeatureCategory.HUD);
    }

    @Override
    public boolean hasHud() { return true; }

    @Override
    protected boolean defaultEnabled() { return true; }

    @Override
    public void tick(class_310 client) {
        // No per-tick logic needed — power is computed from use duration at render time.
    }

    @Override
    public void renderHud(class_310 client, class_332 graphics, float tickDelta, int screenW, int screenH) {
        if (!isEnabled()) return;
        if (client.field_1724 == null) return;
        if (!client.field_1724.method_6115()) return;

        class_1799 useItem = client.field_1724.method_6030();
        if (!(useItem.method_7909() instanceof class_1753)) return;

        AuroraConfig.HudElementData hud = AllFeatures.hudFor(hudElementId());
        if (!hud.visible) return;

        // Draw time is the max use time minus the remaining use ticks.
        int useDuration = useItem.method_7935(client.field_1724) - client.field_1724.method_6014();
        float power = class_1753.method_7722(useDuration);
        int percentage = Math.round(power * 100.0f);
        String text = "Power: " + percentage + "%";

        class_327 font = client.field_1772;
        int padding = 6;
        int boxW = font.method_1727(text) + padding * 2;
        int boxH = font.field_2000 + padding;

        // Position from the normalized HUD layout.
        int x = (int) (hud.xNorm * screenW);
        int y = (int) (hud.yNorm * screenH);

        // Translucent glass fill with a light top-left edge and a dark bottom-right edge.
        int accent = ConfigManager.get().themeAccent | 0xFF000000;
        AuroraGui.drawGlassPanel(graphics, x, y, boxW, boxH, accent, 0.85f);
        int edgeHi = AuroraGui.alphaMul(0xFF8D95A5, 0.85f);
        int edgeLo = AuroraGui.alphaMul(0xFF070A10, 0.90f);
        graphics.method_25294(x, y, x + boxW, y + 1, edgeHi);
        graphics.method_25294(x, y, x + 1, y + boxH, edgeHi);
        graphics.method_25294(x, y + boxH - 1, x + boxW, y + boxH, edgeLo);
        graphics.method_25294(x + boxW - 1, y, x + boxW, y + boxH, edgeLo);

        // Color the text based on power level
        int color = 0xFFFF5555; // red at low charge
        if (percentage >= 100) color = 0xFF55FF55; // green at full charge
        else if (percentage >= 50) color = 0xFFFFFF55; // yellow at mid charge

        graphics.method_51433(font, text, x + padding, y + 4, color, true);
    }
}
