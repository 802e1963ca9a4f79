/*
 * Draws a three-panel module menu and routes mouse, wheel, key and character input to its areas.
 * The panels are a sidebar of categories, a searchable scrolling list of the current category's
 * features, and a details panel for the picked feature. Each render advances every animation
 * through updateUiClock, then lays out and draws the panels. The click and scroll handlers
 * recompute the same geometry (mainX, mainW, pageOff, row positions) on their own, so any layout
 * change has to be made in both places. The render pass also stores the sound-control positions in
 * fields that the click handler hit-tests. Toggles, slider moves, selections and key bindings call
 * ConfigManager.save as they happen.
 */
package com.renvovan.client.ui.screen;

import com.renvovan.client.config.AuroraConfig;
import com.renvovan.client.config.ConfigManager;
import com.renvovan.client.feature.AllFeatures;
import com.renvovan.client.feature.AuroraFeature;
import com.renvovan.client.feature.FeatureCategory;
import com.renvovan.client.input.AuroraKeys;
import com.renvovan.client.media.CustomCombatSoundManager;
import com.renvovan.client.ui.AuroraGui;
import com.renvovan.client.ui.framework.Animation;
import com.renvovan.client.ui.framework.Easing;
import com.renvovan.client.ui.framework.SmoothFloat;
import com.renvovan.client.ui.framework.Spring;
import com.renvovan.client.ui.framework.UiButton;
import com.renvovan.client.ui.framework.UiManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_3675;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

/**
 * Main module/settings GUI — glass panels and animated tabs.
 */
@Environment(EnvType.CLIENT)
public class AuroraClickGuiScreen extends class_437 {
    /**
     * Screen handed back to field_22787.method_1507 by both method_25419 and the Close button.
     */
    private final class_437 parent;
    /**
     * Holds the sidebar category buttons plus Close and Save; rebuildChrome clears and refills it.
     */
    private final UiManager ui = new UiManager();
    /**
     * Runs 0 to 1 once on first init and drives the entrance offset and fade of every panel.
     */
    private final Animation openAnim = new Animation();
    /**
     * Replayed on each tab change; slides the list and details content 16 px into place and fades
     * it in.
     */
    private final Animation pageTransition = new Animation();
    /**
     * selectCategory sets this to 14 and then aims it at 0, so the main and right panels ease in
     * from 14 px to the right.
     */
    private final Spring categorySlide = new Spring(0f);
    /**
     * Pixel offset of the module list; scroll input moves the target, and both render and
     * updateUiClock bound it by maxScroll.
     */
    private final SmoothFloat listScroll = new SmoothFloat(0f);

    private FeatureCategory tab = FeatureCategory.HUD;
    private FeatureCategory prevTab = null;
    /**
     * Feature shown in the details panel; cleared whenever the tab changes.
     */
    private AuroraFeature selected;
    private String searchQuery = "";
    private boolean searchFocused;
    /**
     * Set together with bindingFeature by a right-click on a bindable row; the next key press is
     * taken as the new binding.
     */
    private boolean awaitingKeybind;
    private AuroraFeature bindingFeature;
    /**
     * Time of the previous UI update, used to turn nanoTime gaps into seconds for the animations.
     */
    private long lastUiNs = System.nanoTime();
    /**
     * Limits the entrance animations to the first method_25426 call on this instance; later calls
     * only rebuild the chrome.
     */
    private boolean introStarted;
    /**
     * Categories that have at least one feature, in FeatureCategory.values() order; sidebar
     * buttons and the tab highlight both iterate it.
     */
    private final List<FeatureCategory> sidebarCategories = new ArrayList<>();

    /**
     * Layout widths in pixels; with mainW = width - 360, a width of 854 gives a 494 px module
     * panel.
     */
    private static final int SIDEBAR_W = 116;
    private static final int RIGHT_W = 176;
    private static final int GAP = 12;
    private static final int ROW_H = 32;
    private static final int SEARCH_H = 22;
    private static final int TOGGLE_W = 44;

    /**
     * Passes the fixed title text to the superclass and keeps the screen to return to.
     */
    public AuroraClickGuiScreen(class_437 parent) {
        super(class_2561.method_43470("RenvoVan"));
        this.parent = parent;
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }

    @Override
    protected void method_25426() {
        // rebuildChrome must run before ensureValidTab, since it refills sidebarCategories, which
        // ensureValidTab reads.
        super.method_25426();
        if (!introStarted) {
            openAnim.start(0f, 1f, 0.32f, Easing.EASE_OUT_EXPO);
            pageTransition.start(0f, 1f, 0.28f, Easing.QUINT_OUT);
            introStarted = true;
        }
        rebuildChrome();
        ensureValidTab();
        // Resetting the clock keeps the first frame's dt from counting the time before this init.
        lastUiNs = System.nanoTime();
    }

    /**
     * Linear scan of AllFeatures.all() that stops at the first feature in the category; false when
     * none match.
     */
    private static boolean categoryHasModules(FeatureCategory cat) {
        for (AuroraFeature f : AllFeatures.all()) {
            if (f.category() == cat) {
                return true;
            }
        }
        return false;
    }

    private void refreshSidebarCategories() {
        sidebarCategories.clear();
        for (FeatureCategory cat : FeatureCategory.values()) {
            if (categoryHasModules(cat)) {
                sidebarCategories.add(cat);
            }
        }
    }

    /**
     * Falls back to the first non-empty category only when the current tab has no features; if no
     * category has any, tab stays as it is.
     */
    private void ensureValidTab() {
        if (!categoryHasModules(tab) && !sidebarCategories.isEmpty()) {
            tab = sidebarCategories.get(0);
        }
    }

    private void rebuildChrome() {
        // Clearing first keeps repeated inits from stacking duplicate buttons.
        ui.clear();
        refreshSidebarCategories();
        // OR-ing in 0xFF000000 forces the theme colours to full alpha whatever alpha the config
        // holds.
        int accent = ConfigManager.get().themePrimary | 0xFF000000;
        int alt = ConfigManager.get().themeAccent | 0xFF000000;
        // Buttons start at y = 70 and step 31 px (26 high plus a 5 gap); the tab highlight loop in
        // render uses the same numbers and must match.
        int py = 70;
        int ch = 26;
        int cg = 5;
        for (FeatureCategory cat : sidebarCategories) {
            UiButton b = new UiButton(22, py, SIDEBAR_W, ch, cat.title(), () -> selectCategory(cat));
            b.setAccentArgb(accent);
            ui.add(b);
            py += ch + cg;
        }

        // Close is pinned 46 px above the bottom and Save 88 px in from the right edge, both taken
        // from the current field_22790 and field_22789.
        UiButton close = new UiButton(22, field_22790 - 46, SIDEBAR_W, 28, "Close", () -> {
            if (field_22787 != null) {
                field_22787.method_1507(parent);
            }
        });
        close.setAccentArgb(alt);
        ui.add(close);

        UiButton save = new UiButton(field_22789 - 88, 16, 76, 22, "Save", ConfigManager::save);
        save.setAccentArgb(accent);
        ui.add(save);
    }

    private void selectCategory(FeatureCategory c) {
        // Re-selecting the current tab returns early, so its transition does not replay and the
        // selection stays.
        if (tab == c) {
            return;
        }
        prevTab = tab;
        tab = c;
        pageTransition.start(0f, 1f, 0.28f, Easing.QUINT_OUT);
        categorySlide.value = 14f;
        categorySlide.target = 0f;
        // A new tab's list starts at the top, and any selection from the old tab is dropped.
        listScroll.snapTo(0f);
        selected = null;
    }

    private List<AuroraFeature> filteredModules() {
        return filteredModules(tab);
    }

    /**
     * Keeps features of the given category in AllFeatures.all() order. A non-empty query must
     * appear, case-insensitively under Locale.ROOT, in the label or the id. For example, "ZO"
     * keeps a feature whose id is "zoom"; an empty query keeps every feature in the category.
     */
    private List<AuroraFeature> filteredModules(FeatureCategory category) {
        List<AuroraFeature> out = new ArrayList<>();
        String q = searchQuery.toLowerCase(Locale.ROOT);
        for (AuroraFeature f : AllFeatures.all()) {
            if (f.category() != category) {
                continue;
            }
            if (!q.isEmpty()
                    && !f.label().toLowerCase(Locale.ROOT).contains(q)
                    && !f.id().toLowerCase(Locale.ROOT).contains(q)) {
                continue;
            }
            out.add(f);
        }
        return out;
    }

    private float layoutOpen() {
        return openAnim.get();
    }

    /**
     * 22 px margin + 116 sidebar + 12 gap puts the module panel at x = 150 before the slide
     * offset.
     */
    private int mainX(float slide) {
        return 22 + SIDEBAR_W + GAP + (int) slide;
    }

    private int mainW() {
        return field_22789 - 44 - SIDEBAR_W - GAP - RIGHT_W - GAP;
    }

    /**
     * Details panel begins one GAP to the right of the module panel's right edge.
     */
    private int rightX(float slide) {
        return mainX(slide) + mainW() + GAP;
    }

    private int contentTop() {
        return 52;
    }

    private int contentBottom() {
        return field_22790 - 28;
    }

    /**
     * Height of all rows minus the visible height, never below 0. For example, 10 rows (320 px) in
     * a 200 px viewport allow 120 px of scroll.
     */
    private float maxScroll(List<AuroraFeature> list, int viewportH) {
        return Math.max(0f, list.size() * ROW_H - viewportH);
    }

    private void updateUiClock(int mouseX, int mouseY) {
        long now = System.nanoTime();
        // Elapsed seconds passed through method_15363 with bounds 0 and 0.08, so a long stall does
        // not jump the animations far ahead in one frame.
        float dt = class_3532.method_15363((now - lastUiNs) / 1_000_000_000f, 0f, 0.08f);
        lastUiNs = now;
        openAnim.update(dt);
        pageTransition.update(dt);
        categorySlide.update(dt);
        List<AuroraFeature> list = filteredModules();
        // Uses the search and padding heights to estimate the viewport; render bounds the target
        // again with its own measured list height.
        int viewportH = contentBottom() - contentTop() - SEARCH_H - 10;
        listScroll.target = class_3532.method_15363(listScroll.target, 0f, maxScroll(list, viewportH));
        listScroll.update(dt);
        ui.update(dt, mouseX, mouseY);
    }

    /**
     * Only the "zoom" and "freelook" ids have a key to show; every other feature displays "-".
     */
    private static String keyHintFor(AuroraFeature f) {
        return switch (f.id()) {
            case "zoom" -> AuroraKeys.ZOOM_KEY.method_16007().getString();
            case "freelook" -> AuroraKeys.FREE_LOOK_KEY.method_16007().getString();
            default -> "-";
        };
    }

    /**
     * Must name the same ids that applyFeatureKeybind handles, or a bind would be accepted and
     * then ignored.
     */
    private static boolean isBindable(AuroraFeature f) {
        return "zoom".equals(f.id()) || "freelook".equals(f.id());
    }

    /**
     * Turns the GLFW key code into a key through class_3675.class_307.field_1668.method_1447 and
     * assigns it to the matching AuroraKeys mapping. Afterwards it calls class_304.method_1426
     * and, when field_1690 is present, its method_1640, whatever the id was.
     */
    private static void applyFeatureKeybind(AuroraFeature f, int glfwKey) {
        class_3675.class_306 key = class_3675.class_307.field_1668.method_1447(glfwKey);
        if ("zoom".equals(f.id())) {
            AuroraKeys.ZOOM_KEY.method_1422(key);
        } else if ("freelook".equals(f.id())) {
            AuroraKeys.FREE_LOOK_KEY.method_1422(key);
        }
        class_304.method_1426();
        if (class_310.method_1551().field_1690 != null) {
            class_310.method_1551().field_1690.method_1640();
        }
    }

    private void drawDetailToggle(class_332 graphics, int x, int y, int w, String label, boolean enabled, float alpha) {
        // Rows are 14 px high; callers space them 17 px apart, leaving a 3 px gap that the click
        // hit-test also respects.
        int bg = enabled ? 0x66407850 : 0x44283036;
        graphics.method_25294(x, y, x + w, y + 14, AuroraGui.alphaMul(bg, alpha));
        int edge = enabled ? 0xFF6BFFB2 : 0xFF7080A0;
        graphics.method_73198(x, y, w, 14, AuroraGui.alphaMul(edge, 0.55f * alpha));
        String prefix = enabled ? "[x] " : "[ ] ";
        graphics.method_51433(field_22793, prefix + label, x + 4, y + 3, AuroraGui.alphaMul(0xFFE8EEFF, alpha), false);
    }

    /**
     * Spacing numbers for the sound controls; the layout fields below hold -1 until a render
     * places those controls.
     */
    private static final int SOUND_SECTION_GAP = 17;
    private static final int SOUND_SLIDER_W = 122;
    private static final int SOUND_SLIDER_H = 8;
    private int soundControlX = -1;
    private int soundControlW = -1;
    /**
     * Absolute screen positions recorded during render so method_25402 can hit-test without
     * repeating the layout.
     */
    private int killToggleY = -1;
    private int popToggleY = -1;
    private int killSliderY = -1;
    private int popSliderY = -1;
    private int reloadButtonY = -1;
    /**
     * Set when a click lands on a slider track and cleared on any mouse release; while set, drags
     * go to that slider only.
     */
    private boolean draggingKillVolume;
    private boolean draggingPopVolume;

    /**
     * Label with a percentage readout + a horizontal slider with a fraction-filled track.
     * The fill is left-anchored so dragging right \u201cfills\u201d it -- visually matches the
     * value the user is sliding.
     */
    private void drawSoundVolumeSlider(class_332 graphics, int x, int y, String label, float value, float alpha) {
        // The readout truncates, so 0.456 shows as 45%; the fill uses the same bounded value, so
        // out-of-range config values still draw inside the track.
        float clamped = class_3532.method_15363(value, 0f, 1f);
        graphics.method_51433(field_22793,
                label + ": " + (int) (clamped * 100f) + "%", x, y - 10, AuroraGui.alphaMul(0xFFE8EEFF, alpha), false);
        graphics.method_25294(x, y, x + SOUND_SLIDER_W, y + SOUND_SLIDER_H, AuroraGui.alphaMul(0x55283846, alpha));
        graphics.method_25294(x, y, x + (int) (SOUND_SLIDER_W * clamped), y + SOUND_SLIDER_H,
                AuroraGui.alphaMul(0xFF6FC7FF, alpha));
        graphics.method_73198(x, y, SOUND_SLIDER_W, SOUND_SLIDER_H, AuroraGui.alphaMul(0x6690A8D8, alpha));
    }

    /**
     * Called every frame before the details panel is drawn, so positions from a previously shown
     * feature never receive clicks.
     */
    private void resetSoundControlLayout() {
        soundControlX = -1;
        soundControlW = -1;
        killToggleY = -1;
        popToggleY = -1;
        killSliderY = -1;
        popSliderY = -1;
        reloadButtonY = -1;
    }

    /** Convert an absolute mouse X into a [0..1] volume and apply it to the right sound config. */
    private void applySoundSliderFromMouse(double mouseX, boolean kill) {
        // Does nothing until a render has laid out the sound controls.
        if (soundControlX < 0) return;
        // For example, controls at x = 600 and a mouse at 661 give 61 / 122 = 0.5; points left or
        // right of the track land at 0 or 1.
        float value = (float) ((mouseX - soundControlX) / SOUND_SLIDER_W);
        value = class_3532.method_15363(value, 0f, 1f);
        AuroraConfig.CustomSoundData sounds = ConfigManager.get().customSounds;
        if (kill) {
            sounds.killSoundVolume = value;
        } else {
            sounds.popSoundVolume = value;
        }
        // Saves on every call, and a drag calls this for each drag event.
        ConfigManager.save();
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // Advancing the clock first means everything below draws this frame's animation values.
        updateUiClock(mouseX, mouseY);
        float open = layoutOpen();

        int primary = ConfigManager.get().themePrimary | 0xFF000000;
        int accent = ConfigManager.get().themeAccent | 0xFF000000;

        AuroraGui.drawCustomBackground(graphics, field_22789, field_22790, AuroraGui.NETHER_BG);
        // Veil alpha rises from 8 to 28 as the screen opens, over a fixed dark colour.
        int veilA = (int) (8f + 20f * open);
        graphics.method_25294(0, 0, field_22789, field_22790, (veilA << 24) | 0x030510);

        float slide = categorySlide.value;
        // Panels start 28 px to the right and move to their final place as open reaches 1; the
        // sidebar moves only a third of that.
        int off = (int) ((1f - open) * 28f);

        int mx = mainX(slide) + off;
        int mw = mainW();
        int rx = rightX(slide) + off;
        int rh = contentBottom() - contentTop();
        int py = contentTop();

        AuroraGui.drawGlassPanel(graphics, 16 + off / 3, py, SIDEBAR_W + 12, rh + 8, primary, (0.55f + 0.45f * open));
        AuroraGui.drawGlassPanel(graphics, mx, py, mw, rh, accent, (0.52f + 0.48f * open));
        AuroraGui.drawGlassPanel(graphics, rx, py, RIGHT_W, rh, primary, (0.5f + 0.5f * open));

        float pageE = pageTransition.get();
        // Content offset goes from 16 px to 0 over a page transition, and its alpha is also scaled
        // by the open progress.
        int pageOff = (int) ((1f - pageE) * 16f);
        float pageAlpha = pageE * open;

        String title = "RenvoVan - " + tab.title();
        graphics.method_51433(field_22793, title, 26 + off / 3, 24, AuroraGui.alphaMul(0xFFE8EEFF, open), true);

        graphics.method_51433(field_22793, "Modules", mx + 10 + (int) (pageOff * 0.5f), py + 8,
                AuroraGui.alphaMul(0xFFC8D8F0, pageAlpha), true);
        graphics.method_51433(field_22793, "Details", rx + 10 + pageOff, py + 8,
                AuroraGui.alphaMul(0xFFC8D8F0, pageAlpha), true);

        // Walks the same 70 / 26 / 5 spacing as rebuildChrome to put a 3 px accent bar beside the
        // active tab's button.
        int catY = 70;
        int ch = 26;
        int cg = 5;
        for (FeatureCategory cat : sidebarCategories) {
            if (cat == tab) {
                graphics.method_25294(18 + off / 3, catY, 21 + off / 3, catY + ch, AuroraGui.alphaMul(accent, 0.85f * open));
                break;
            }
            catY += ch + cg;
        }

        ui.render(graphics, field_22793, mouseX, mouseY, partialTick);

        int sy = contentTop();
        int sbx = mx + 8 + pageOff;
        int sby = sy + 6;
        int sbw = mw - 16;
        // Hover test for the search box uses the same rectangle that method_25402 uses for
        // focusing it.
        boolean shover = mouseX >= sbx && mouseX < sbx + sbw && mouseY >= sby && mouseY < sby + SEARCH_H;
        int boxBg = searchFocused ? 0x55203048 : shover ? 0x44182030 : 0x33101824;
        graphics.method_25294(sbx, sby, sbx + sbw, sby + SEARCH_H, AuroraGui.alphaMul(boxBg, pageAlpha));
        graphics.method_73198(sbx, sby, sbw, SEARCH_H,
                AuroraGui.alphaMul(accent, (0.4f + (searchFocused ? 0.35f : 0f)) * pageAlpha));
        String qDisp = searchQuery.isEmpty() ? "Search modules..." : searchQuery;
        int qCol = searchQuery.isEmpty() ? AuroraGui.alphaMul(0xFF8899AA, pageAlpha) : AuroraGui.alphaMul(0xFFE8EEFF, pageAlpha);
        graphics.method_51433(field_22793, qDisp, sbx + 6, sby + 6, qCol, false);

        List<AuroraFeature> list = filteredModules();
        int listTop = sby + SEARCH_H + 8;
        int viewH = contentBottom() - listTop;
        int clip1 = contentBottom();

        // Bounds the scroll target with this layout's list height before rows are positioned.
        listScroll.target = class_3532.method_15363(listScroll.target, 0f, maxScroll(list, viewH));

        for (int i = 0; i < list.size(); i++) {
            AuroraFeature f = list.get(i);
            // Rows sit at fixed 32 px steps shifted by the smoothed scroll value; rows entirely
            // above the list top or starting below the panel bottom are skipped.
            int ry = (int) (listTop + i * ROW_H - listScroll.value);
            if (ry + ROW_H < listTop || ry > clip1) {
                continue;
            }
            int rx0 = mx + 8 + pageOff;
            int rw = mw - 16;
            // The two ranges (label part and toggle part) together cover the full row width.
            boolean hov = mouseX >= rx0 && mouseX < rx0 + rw - TOGGLE_W && mouseY >= ry && mouseY < ry + ROW_H
                    || mouseX >= rx0 + rw - TOGGLE_W && mouseX < rx0 + rw && mouseY >= ry && mouseY < ry + ROW_H;
            boolean pick = selected == f;
            int bgTop = pick ? 0x668070A0 : hov ? 0x55384860 : 0x33101828;
            int bgBot = pick ? 0x55406088 : hov ? 0x44283850 : 0x22081018;
            // The background gradient stops short of the toggle column, so the switch sits on the
            // bare panel.
            AuroraGui.fillVerticalGradient(graphics, rx0, ry, rx0 + rw - TOGGLE_W, ry + ROW_H,
                    AuroraGui.alphaMul(bgTop, pageAlpha), AuroraGui.alphaMul(bgBot, pageAlpha));

            graphics.method_51433(field_22793, f.label(), rx0 + 10, ry + 10,
                    AuroraGui.alphaMul(0xFFE8EEFF, pageAlpha), false);

            int tx = rx0 + rw - TOGGLE_W + 4;
            int tty = ry + 8;
            int tw = 36;
            int th = 16;
            boolean on = f.isEnabled();
            int track = on ? AuroraGui.alphaMul(accent, 0.75f * pageAlpha) : AuroraGui.alphaMul(0xFF44485A, pageAlpha);
            graphics.method_25294(tx, tty + 2, tx + tw, tty + th - 2, track);
            // The knob sits at one end or the other with no in-between position, because u is
            // exactly 0 or 1.
            float u = on ? 1f : 0f;
            int knob = 10;
            int kx = (int) class_3532.method_16439(u, tx + 2, tx + tw - knob - 2);
            AuroraGui.fillVerticalGradient(graphics, kx, tty, kx + knob, tty + th,
                    AuroraGui.alphaMul(0xFFF5F8FF, pageAlpha), AuroraGui.alphaMul(0xFFC0C8D8, pageAlpha));
        }

        if (list.isEmpty()) {
            String msg = "No modules match.";
            graphics.method_51433(field_22793, msg, mx + mw / 2 - field_22793.method_1727(msg) / 2,
                    listTop + 24, AuroraGui.alphaMul(0xFF99AACC, pageAlpha), false);
        }

        // The scrollbar appears only when more than 1 px of scroll exists.
        if (!list.isEmpty() && maxScroll(list, viewH) > 1) {
            int trx = mx + mw - 5 + pageOff;
            graphics.method_25294(trx, listTop, trx + 3, clip1, AuroraGui.alphaMul(0x22000000, pageAlpha));
            float u = listScroll.value / maxScroll(list, viewH);
            // Thumb length scales with the visible share of the list, at least 16 px; a 200 px
            // view of 320 px of rows gives 125 px.
            int th = Math.max(16, (int) (viewH * ((float) viewH / (list.size() * ROW_H))));
            // Thumb travels from listTop down to clip1 minus its length, in proportion to the
            // current scroll.
            int ty = (int) class_3532.method_16439(u, listTop, clip1 - th);
            graphics.method_25294(trx, ty, trx + 3, ty + th, AuroraGui.alphaMul(accent, 0.55f * pageAlpha));
        }

        int dx = rx + 12 + pageOff;
        int dy = py + 32;
        // Cleared before drawing so the sound-control positions exist only on frames where that
        // panel is drawn.
        resetSoundControlLayout();
        if (selected != null) {
            // The stacked lines below advance dy by 14, 13, 13, 14, 14 and 14; method_25402 sums
            // the same steps (plus 12) to find the no_render toggles.
            graphics.method_51433(field_22793, selected.label(), dx, dy, AuroraGui.alphaMul(0xFFFFFFFF, pageAlpha), false);
            dy += 14;
            graphics.method_51433(field_22793, "ID: " + selected.id(), dx, dy, AuroraGui.alphaMul(0xFFAAB8D8, pageAlpha), false);
            dy += 13;
            graphics.method_51433(field_22793, "Category: " + selected.category().title(), dx, dy, AuroraGui.alphaMul(0xFFAAB8D8, pageAlpha), false);
            dy += 13;
            graphics.method_51433(field_22793, "Hold key: " + keyHintFor(selected), dx, dy, AuroraGui.alphaMul(0xFFCCDDFF, pageAlpha), false);
            dy += 14;
            String st = selected.isEnabled() ? "Enabled" : "Disabled";
            graphics.method_51433(field_22793, st, dx, dy,
                    AuroraGui.alphaMul(selected.isEnabled() ? 0xFF88FFCC : 0xFFFFAA99, pageAlpha), false);
            dy += 14;
            if (selected.hasHud()) {
                graphics.method_51433(field_22793, "Has HUD (editor: H)", dx, dy, AuroraGui.alphaMul(0xFF99CCFF, pageAlpha), false);
            }
            // dy advances even without the HUD line, so the blocks below start at the same height
            // for every feature.
            dy += 14;

            // Six rows at 17 px steps, in the same order as the row index switch in method_25402.
            if ("no_render".equals(selected.id())) {
                graphics.method_51433(field_22793, "Visibility toggles:", dx, dy, AuroraGui.alphaMul(0xFFFFBE96, pageAlpha), false);
                dy += 12;
                int tw = RIGHT_W - 24;
                drawDetailToggle(graphics, dx, dy, tw, "No fog", AllFeatures.NO_RENDER.noFog(), pageAlpha);
                dy += 17;
                drawDetailToggle(graphics, dx, dy, tw, "No fire overlay", AllFeatures.NO_RENDER.noFireOverlay(), pageAlpha);
                dy += 17;
                drawDetailToggle(graphics, dx, dy, tw, "No lava overlay", AllFeatures.NO_RENDER.noLavaOverlay(), pageAlpha);
                dy += 17;
                drawDetailToggle(graphics, dx, dy, tw, "No water overlay", AllFeatures.NO_RENDER.noWaterOverlay(), pageAlpha);
                dy += 17;
                drawDetailToggle(graphics, dx, dy, tw, "No totem animation", AllFeatures.NO_RENDER.noTotemAnimation(), pageAlpha);
                dy += 17;
                drawDetailToggle(graphics, dx, dy, tw, "No totem particles", AllFeatures.NO_RENDER.noTotemParticles(), pageAlpha);
            }

            if ("totem_pops".equals(selected.id())) {
                AuroraConfig.CustomSoundData sounds = ConfigManager.get().customSounds;
                int tw = RIGHT_W - 24;
                dy += 13;
                graphics.method_51433(field_22793, "Custom Combat Sounds", dx, dy, AuroraGui.alphaMul(0xFFFFBE96, pageAlpha), false);
                dy += 12;

                // Records the panel's left edge and width for the click handler's toggle, slider
                // and reload hit-tests.
                soundControlX = dx;
                soundControlW = tw;
                killToggleY = dy;
                drawDetailToggle(graphics, dx, dy, tw, "Enable custom kill sounds", sounds.enableCustomKillSounds, pageAlpha);
                dy += 17;
                popToggleY = dy;
                drawDetailToggle(graphics, dx, dy, tw, "Enable custom pop sounds", sounds.enableCustomPopSounds, pageAlpha);
                dy += 17 + 2;

                // Slider tracks sit 10 px below dy so their labels, drawn 10 px above the track,
                // start at dy.
                killSliderY = dy + 10;
                drawSoundVolumeSlider(graphics, dx, killSliderY, "Kill Sound Volume", sounds.killSoundVolume, pageAlpha);
                // 8 + 17 - 9 advances 16 px past the track. From the kill toggle at y = d, the pop
                // toggle is at d + 17, the sliders at d + 46 and d + 72, and the reload button at
                // d + 88.
                dy = killSliderY + SOUND_SLIDER_H + SOUND_SECTION_GAP - 9; // tight spacing for the next row
                popSliderY = dy + 10;
                drawSoundVolumeSlider(graphics, dx, popSliderY, "Pop Sound Volume", sounds.popSoundVolume, pageAlpha);
                dy = popSliderY + SOUND_SLIDER_H + SOUND_SECTION_GAP - 9;

                reloadButtonY = dy;
                graphics.method_25294(dx, dy, dx + tw, dy + 14, AuroraGui.alphaMul(0x55407850, pageAlpha));
                graphics.method_73198(dx, dy, tw, 14, AuroraGui.alphaMul(0xAA7CC8A0, pageAlpha));
                graphics.method_51433(field_22793, "Reload Sounds", dx + 4, dy + 3, AuroraGui.alphaMul(0xFFE8EEFF, pageAlpha), false);
                dy += 17;
                // Counts come from CustomCombatSoundManager at draw time, so they change after a
                // reload without other refreshing.
                graphics.method_51433(field_22793, "Kills: " + CustomCombatSoundManager.getKillSoundCount(), dx, dy, AuroraGui.alphaMul(0xFF9CCDF7, pageAlpha), false);
                dy += 10;
                graphics.method_51433(field_22793, "Pops: " + CustomCombatSoundManager.getPopSoundCount(), dx, dy, AuroraGui.alphaMul(0xFF9CCDF7, pageAlpha), false);
            }

            if (isBindable(selected)) {
                dy += 13;
                // Shows the waiting text only when the pending bind is for this same feature; a
                // bind starts from a right-click on the feature's list row.
                String bindText = awaitingKeybind && bindingFeature == selected ? "Press a key..." : "Click here to bind key";
                int bindBg = awaitingKeybind && bindingFeature == selected ? 0x66406898 : 0x44243044;
                graphics.method_25294(dx, dy, dx + RIGHT_W - 24, dy + 14, AuroraGui.alphaMul(bindBg, pageAlpha));
                graphics.method_51433(field_22793, bindText, dx + 4, dy + 3, AuroraGui.alphaMul(0xFFE8EEFF, pageAlpha), false);
            }
        } else {
            String hint = "Select a module";
            graphics.method_51433(field_22793, hint, dx, dy, AuroraGui.alphaMul(0xFF8899BB, pageAlpha), false);
            dy += 14;
            graphics.method_51433(field_22793, "Click name to inspect - switch to toggle.", dx, dy, AuroraGui.alphaMul(0xFF7788AA, pageAlpha), false);
        }

        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();
        int button = click.method_74245();
        // While the screen is less than 15% open, clicks skip all of this screen's own hit-testing
        // and go to the superclass.
        float open = layoutOpen();
        if (open < 0.15f) {
            return super.method_25402(click, doubled);
        }
        // Recomputes the render's offsets so hit areas line up with what was last drawn.
        int off = (int) ((1f - open) * 28f);
        float slide = categorySlide.value;
        int mx = mainX(slide) + off;
        int mw = mainW();
        float pageE = pageTransition.get();
        int pageOff = (int) ((1f - pageE) * 16f);

        int sbx = mx + 8 + pageOff;
        int sby = contentTop() + 6;
        int sbw = mw - 16;
        // A left-click in the search box focuses it; any other click unfocuses it before anything
        // else is tested.
        if (button == 0 && mouseX >= sbx && mouseX < sbx + sbw && mouseY >= sby && mouseY < sby + SEARCH_H) {
            searchFocused = true;
            return true;
        }
        searchFocused = false;

        // Sidebar, Close and Save buttons get the click before the list.
        if (ui.mouseClicked(mouseX, mouseY, button)) {
            return true;
        }

        List<AuroraFeature> list = filteredModules();
        int listTop = sby + SEARCH_H + 8;
        int rx0 = mx + 8 + pageOff;
        int rw = mw - 16;
        if (button == 0) {
            for (int i = 0; i < list.size(); i++) {
                AuroraFeature f = list.get(i);
                int ry = (int) (listTop + i * ROW_H - listScroll.value);
                if (ry + ROW_H < listTop || ry > contentBottom()) continue; // not drawn
                if (mouseX >= rx0 && mouseX < rx0 + rw && mouseY >= ry && mouseY < ry + ROW_H) {
                    // The rightmost 44 px of a row toggle the feature; the rest selects it and
                    // cancels any pending key bind. Both cases save the config.
                    if (mouseX >= rx0 + rw - TOGGLE_W) {
                        f.setEnabled(!f.isEnabled());
                    } else {
                        selected = f;
                        awaitingKeybind = false;
                        bindingFeature = null;
                    }
                    ConfigManager.save();
                    return true;
                }
            }

            // Detail panel toggle clicks.
            int detailX = rightX(slide) + off + 12 + pageOff;
            // 126 px below the content top, matching the six detail lines, their steps and the 12
            // px header used by render.
            int detailY = contentTop() + 32 + 14 + 13 + 13 + 14 + 14 + 14 + 12;
            int detailW = RIGHT_W - 24;
            if (selected != null && "no_render".equals(selected.id()) && mouseX >= detailX && mouseX < detailX + detailW) {
                // Row is the 17 px slot under the mouse, and only its first 14 px count. For
                // example, 20 px down gives row 1 (20 <= 17 + 14), so a toggle fires; 16 px down
                // gives row 0 but misses its 14 px row.
                int row = (int) ((mouseY - detailY) / 17.0);
                boolean inRow = row >= 0 && row < 6 && mouseY >= detailY + row * 17 && mouseY <= detailY + row * 17 + 14;
                if (inRow) {
                    switch (row) {
                        case 0 -> AllFeatures.NO_RENDER.toggleNoFog();
                        case 1 -> AllFeatures.NO_RENDER.toggleNoFireOverlay();
                        case 2 -> AllFeatures.NO_RENDER.toggleNoLavaOverlay();
                        case 3 -> AllFeatures.NO_RENDER.toggleNoWaterOverlay();
                        case 4 -> AllFeatures.NO_RENDER.toggleNoTotemAnimation();
                        case 5 -> AllFeatures.NO_RENDER.toggleNoTotemParticles();
                    }
                    ConfigManager.save();
                    return true;
                }
            }

            // Custom Combat Sounds panel: toggles, mini sliders,
            // and the reload button. The render pass stores the absolute
            // control X/Y so we can hit-test without re-walking the layout here.
            if (selected != null && "totem_pops".equals(selected.id()) && soundControlX >= 0) {
                AuroraConfig.CustomSoundData sounds = ConfigManager.get().customSounds;

                // Toggles and the reload button use the full panel width, while the sliders below
                // accept clicks only over their 122 px track.
                if (mouseX >= soundControlX && mouseX < soundControlX + soundControlW) {
                    // Toggle rows.
                    if (killToggleY >= 0 && mouseY >= killToggleY && mouseY <= killToggleY + 14) {
                        sounds.enableCustomKillSounds = !sounds.enableCustomKillSounds;
                        ConfigManager.save();
                        return true;
                    }
                    if (popToggleY >= 0 && mouseY >= popToggleY && mouseY <= popToggleY + 14) {
                        sounds.enableCustomPopSounds = !sounds.enableCustomPopSounds;
                        ConfigManager.save();
                        return true;
                    }
                    // Reload button.
                    if (reloadButtonY >= 0 && mouseY >= reloadButtonY && mouseY <= reloadButtonY + 14) {
                        // Reloading changes no settings, so no save follows.
                        CustomCombatSoundManager.reload();
                        return true;
                    }
                }

                // Mini sliders: a click on the track jumps the value and starts a drag.
                if (killSliderY >= 0 && mouseX >= soundControlX && mouseX < soundControlX + SOUND_SLIDER_W
                        && mouseY >= killSliderY && mouseY <= killSliderY + SOUND_SLIDER_H) {
                    draggingKillVolume = true;
                    applySoundSliderFromMouse(mouseX, true);
                    return true;
                }
                if (popSliderY >= 0 && mouseX >= soundControlX && mouseX < soundControlX + SOUND_SLIDER_W
                        && mouseY >= popSliderY && mouseY <= popSliderY + SOUND_SLIDER_H) {
                    draggingPopVolume = true;
                    applySoundSliderFromMouse(mouseX, false);
                    return true;
                }
            }
        }
        // Right-click on a visible bindable row selects it and waits for a key; right-clicks on
        // other rows fall through to the superclass.
        if (button == 1) {
            for (int i = 0; i < list.size(); i++) {
                AuroraFeature f = list.get(i);
                int ry = (int) (listTop + i * ROW_H - listScroll.value);
                if (ry + ROW_H < listTop || ry > contentBottom()) continue; // not drawn
                if (mouseX >= rx0 && mouseX < rx0 + rw && mouseY >= ry && mouseY < ry + ROW_H && isBindable(f)) {
                    selected = f;
                    awaitingKeybind = true;
                    bindingFeature = f;
                    return true;
                }
            }
        }
        return super.method_25402(click, doubled);
    }

    @Override
    public boolean method_25406(class_11909 click) {
        // Any button release ends both slider drags.
        draggingKillVolume = false;
        draggingPopVolume = false;
        ui.mouseReleased(click.comp_4798(), click.comp_4799(), click.method_74245());
        return super.method_25406(click);
    }

    @Override
    public boolean method_25403(class_11909 click, double dragX, double dragY) {
        // An active slider drag takes the events instead of the chrome buttons and the superclass.
        if (draggingKillVolume) {
            applySoundSliderFromMouse(click.comp_4798(), true);
            return true;
        }
        if (draggingPopVolume) {
            applySoundSliderFromMouse(click.comp_4798(), false);
            return true;
        }
        ui.mouseDragged(click.comp_4798(), click.comp_4799(), click.method_74245(), dragX, dragY);
        return super.method_25403(click, dragX, dragY);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        float open = layoutOpen();
        // The wheel is ignored here below 10% open, a lower bar than the 15% clicks need.
        if (open < 0.1f) {
            return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
        }
        int off = (int) ((1f - open) * 28f);
        float slide = categorySlide.value;
        int mx = mainX(slide) + off;
        int mw = mainW();
        float pageE = pageTransition.get();
        int pageOff = (int) ((1f - pageE) * 16f);
        int listTop = contentTop() + 6 + SEARCH_H + 8;
        // Only the list area counts, from just below the search box to the panel bottom.
        if (mouseX >= mx + pageOff && mouseX < mx + mw + pageOff && mouseY >= listTop && mouseY < contentBottom()) {
            List<AuroraFeature> list = filteredModules();
            int viewH = contentBottom() - listTop;
            // Each wheel unit moves the target 32 * 0.85 = 27.2 px; a positive amount scrolls
            // toward the top, and the result is bounded by maxScroll.
            listScroll.target = class_3532.method_15363(listScroll.target - (float) verticalAmount * ROW_H * 0.85f, 0f, maxScroll(list, viewH));
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public boolean method_25404(class_11908 input) {
        // While a bind is pending, every key is taken: Escape cancels it instead of closing the
        // screen, and any other key becomes the binding.
        if (awaitingKeybind && bindingFeature != null) {
            if (input.comp_4795() == GLFW.GLFW_KEY_ESCAPE) {
                awaitingKeybind = false;
                bindingFeature = null;
                return true;
            }
            applyFeatureKeybind(bindingFeature, input.comp_4795());
            awaitingKeybind = false;
            bindingFeature = null;
            ConfigManager.save();
            return true;
        }
        // With the search box focused, Escape only unfocuses it, so a second Escape is needed to
        // leave the screen.
        if (input.comp_4795() == GLFW.GLFW_KEY_ESCAPE && searchFocused) {
            searchFocused = false;
            return true;
        }
        if (searchFocused) {
            if (input.comp_4795() == GLFW.GLFW_KEY_BACKSPACE) {
                if (!searchQuery.isEmpty()) {
                    // Removes the last char value and jumps the list back to the top; on an empty
                    // query Backspace is still consumed.
                    searchQuery = searchQuery.substring(0, searchQuery.length() - 1);
                    listScroll.snapTo(0f);
                }
                return true;
            }
            return super.method_25404(input);
        }
        return super.method_25404(input);
    }

    @Override
    public boolean method_25400(class_11905 event) {
        // The query is capped at 48 char values. Code points below 32 and other ISO control
        // characters are rejected, and Character.toChars keeps supplementary characters whole.
        if (searchFocused && searchQuery.length() < 48) {
            int cp = event.comp_4793();
            if (cp >= 32 && !Character.isISOControl(cp)) {
                searchQuery += new String(Character.toChars(cp));
                listScroll.snapTo(0f);
                return true;
            }
        }
        return super.method_25400(event);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
