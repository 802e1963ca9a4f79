/*
 * Builds a centred column of buttons that each open another settings screen, passing this screen
 * as the parent so that screen can return here, plus a back button that reopens auroraMenuParent.
 * Rendering draws a themed background and then a glass panel that slides in from the right during
 * the first 360 ms. It then draws the widgets, a soft outline around each widget and the title.
 */
package com.renvovan.client.ui.screen;

import com.renvovan.client.config.ConfigManager;
import com.renvovan.client.ui.AuroraGui;
import com.renvovan.client.ui.GuiAnimations;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3532;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;

/**
 * Options hub opened from the title screen: options, presets, module menu, click GUI and HUD editor.
 */
@Environment(EnvType.CLIENT)
public class AuroraTitleHubOptionsScreen extends class_437 {
    /**
     * Screen reopened both by method_25419 and by the back button.
     */
    private final class_437 auroraMenuParent;
    /**
     * Set once per instance, so re-running method_25426 does not restart the intro slide measured
     * from it in method_25394.
     */
    private final long openedAtMs = System.currentTimeMillis();

    public AuroraTitleHubOptionsScreen(class_437 auroraMenuParent) {
        super(class_2561.method_43471("renvovan.hub.options.title"));
        this.auroraMenuParent = auroraMenuParent;
    }

    @Override
    public void method_25419() {
        this.field_22787.method_1507(auroraMenuParent);
    }

    @Override
    public boolean method_25421() {
        return true;
    }

    @Override
    protected void method_25426() {
        class_310 mc = class_310.method_1551();
        int w = 180;
        // Left edge that centres the 180 px column; all six buttons share it.
        int cx = this.field_22789 / 2 - w / 2;
        // The first row sits at 28% of the height, and each later row is 24 px lower (a 20 px
        // button plus a 4 px gap). For a height of 240 the rows are at 67, 91, 115, 139 and 163.
        int y = class_3532.method_15375(this.field_22790 * 0.28f);
        int step = 24;

        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("options.title"),
                b -> mc.method_1507(new AuroraOptionsScreen(this, mc.field_1690)))
                .method_46434(cx, y, w, 20).method_46431());
        y += step;
        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Presets"),
                b -> mc.method_1507(new AuroraPresetScreen(this)))
                .method_46434(cx, y, w, 20).method_46431());
        y += step;
        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("renvovan.hub.mod_menu"),
                b -> mc.method_1507(new ModuleMenuScreen(this)))
                .method_46434(cx, y, w, 20).method_46431());
        y += step;
        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("renvovan.hub.clickgui"),
                b -> mc.method_1507(new AuroraClickGuiScreen(this)))
                .method_46434(cx, y, w, 20).method_46431());
        y += step;
        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("renvovan.hub.hud_editor"),
                b -> mc.method_1507(new HudEditorScreen(this)))
                .method_46434(cx, y, w, 20).method_46431());
        // The back button gets an extra 8 px of space so it stands apart from the rest; in the
        // example above it lands at 195.
        y += step + 8;
        this.method_37063(class_4185.method_46430(class_5244.field_24339, b -> mc.method_1507(auroraMenuParent))
                .method_46434(cx, y, w, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        long t = System.currentTimeMillis();
        // Intro progress rises from 0 to 1 over the first 360 ms and then stays at 1.
        float intro = Math.min(1f, (t - openedAtMs) / 360f);
        float ease = GuiAnimations.easeOutCubic(intro);
        AuroraGui.drawCustomBackground(graphics, this.field_22789, this.field_22790, AuroraGui.NETHER_BG);

        // The panel is 220 px wide, 20 px wider than the button column on each side. It spans from
        // 18% of the height down to 16% above the bottom edge.
        int px1 = this.field_22789 / 2 - 110;
        int px2 = this.field_22789 / 2 + 110;
        int py1 = class_3532.method_15375(this.field_22790 * 0.18f);
        int py2 = this.field_22790 - class_3532.method_15375(this.field_22790 * 0.16f);
        // The panel is pushed right by (1 - ease) * 18 px and settles at px1 once ease reaches 1;
        // the eased value is also passed as the panel's last argument.
        int slide = (int) ((1f - ease) * 18f);
        AuroraGui.drawGlassPanel(
                graphics, px1 + slide, py1, px2 - px1, py2 - py1,
                ConfigManager.get().themePrimary | 0xFF000000, ease);

        // Order matters: the panel is drawn first, then the widgets via super.method_25394, then
        // the backdrop and finally the outlines, so the outlines land over the widgets.
        AuroraGui.applyWidgetAlpha(this, 0.92f);
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        AuroraGui.drawWidgetBackdrop(this, graphics, mouseX, mouseY);

        for (class_364 child : this.method_25396()) {
            if (child instanceof class_339 w) {
                // The outline colour is the theme accent blended toward white by the breathe value
                // scaled by 0.10. Its phase is shifted by the widget's x, and every button here
                // shares cx, so they pulse together. Each outline is drawn at 45% alpha, one pixel
                // outside the widget's bounds.
                int edge = GuiAnimations.lerpColor(
                        ConfigManager.get().themeAccent | 0xFF000000, 0xFFFFFFFF,
                        GuiAnimations.breathe(t + w.method_46426(), 2100f) * 0.10f);
                graphics.method_73198(
                        w.method_46426() - 1, w.method_46427() - 1,
                        w.method_25368() + 2, w.method_25364() + 2,
                        AuroraGui.alphaMul(edge, 0.45f));
            }
        }
        // The title is centred horizontally, 10 px below the panel's top edge.
        graphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, py1 + 10, 0xFFE8EEFF);
    }
}
