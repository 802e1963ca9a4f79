/*
 * Shows the waypoints that WaypointManager lists for the current world in a scrolling list, next
 * to an editor panel for one selected waypoint. method_25426 refreshes the world id, stores the
 * pane rectangles in fields, and creates the name box and the Add, Delete and Close buttons. The
 * render methods draw from those rectangles, and method_25402 hit-tests clicks against the same
 * geometry. Every edit is written straight into the selected Waypoint and followed by
 * WaypointManager.get().save(). The shared state is the selected field: selectWaypoint keeps it
 * and the name box in step, and the editor is drawn and clickable only while it is non-null.
 */
package com.renvovan.client.waypoint;

import java.util.List;
import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Manager screen for waypoints. Two panes:
 *  - left: scrollable list of waypoints in the current world
 *  - right: editor for the selected waypoint (name, icon, color, position)
 */
@Environment(EnvType.CLIENT)
public class WaypointScreen extends class_437 {

    /**
     * Picker choices, in left-to-right drawing order. Index 0 is the icon every new waypoint
     * starts with, and the current icon is found by equals against Waypoint.getIcon().
     */
    private static final String[] ICONS = {"\u2605", "\u2691", "\u2666", "\u2b1f", "\u2726", "\u2295", "\u25c9", "\u2694", "\u2b06", "\u25cf"};
    /**
     * Colors for the palette row, also used for the random pick in addWaypoint. A cell is marked
     * current only when the stored color equals the entry exactly.
     */
    private static final int[] PALETTE = {
            0xFF5555FF, // blue
            0xFF55FF55, // green
            0xFFFF5555, // red
            0xFFFFFF55, // yellow
            0xFFFF55FF, // pink
            0xFF55FFFF, // aqua
            0xFFFFAA00, // gold
            0xFFFFFFFF, // white
    };

    private final class_437 parent;
    /**
     * Pixels the list is scrolled down. The scroll handler can push it out of range; renderList
     * clamps it to 0..maxScroll on the next draw.
     */
    private int scrollOffset = 0;
    /**
     * Null means no selection. Change it through selectWaypoint so the name box follows.
     */
    private Waypoint selected = null;
    private class_342 nameEdit;
    /**
     * Shared by the palette pick in addWaypoint and the Rand button in method_25402.
     */
    private final Random rand = new Random();

    /**
     * Pane rectangles are set in method_25426 and read by the drawing, click and scroll code, so
     * they stay zero until that runs.
     */
    private int listX, listY, listW, listH;
    private int panelX, panelY, panelW, panelH;

    public WaypointScreen(class_437 parent) {
        super(class_2561.method_43470("Waypoint Manager"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Runs before anything reads getCurrentWaypoints or getCurrentWorldId, so the list belongs
        // to the world now loaded.
        WaypointManager.get().updateCurrentWorldId();

        int margin = 10;
        // Width is capped at 560 and centred: with field_22789 = 800, totalW = 560 and startX =
        // 120; with 300, totalW = 280 and startX = 10.
        int totalW = Math.min(this.field_22789 - 2 * margin, 560);
        int startX = (this.field_22789 - totalW) / 2;
        int startY = 30;
        int totalH = this.field_22790 - startY - 40;

        // Splits the width with a 10-pixel gap: totalW 560 gives listW 275, panelW 560 - 275 - 10
        // = 275 and panelX = startX + 285.
        listW = totalW / 2 - 5;
        listX = startX;
        listY = startY;
        listH = totalH;

        panelW = totalW - listW - 10;
        panelX = listX + listW + 10;
        panelY = startY;
        panelH = totalH;

        // Placed at panelY + 25, just under the "Name:" label that renderEditor draws at panelY +
        // 21.
        nameEdit = new class_342(this.field_22793, panelX + 5, panelY + 25, panelW - 10, 18, class_2561.method_43470("Name"));
        nameEdit.method_1880(32);
        // Writes each change into the selected waypoint and saves at once. With no selection the
        // change is dropped.
        nameEdit.method_1863(s -> {
            if (selected != null) {
                selected.name = s;
                WaypointManager.get().save();
            }
        });
        // The box was just recreated, so this fills it from the current selection and sets
        // field_22763 false when there is none.
        selectWaypoint(selected);
        this.method_37063(nameEdit);

        // Buttons (bottom)
        int btnY = this.field_22790 - 30;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("+ Add"), b -> addWaypoint())
                .method_46434(listX, btnY, 70, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Delete"), b -> deleteSelected())
                .method_46434(listX + 75, btnY, 60, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Close"), b -> method_25419())
                .method_46434(this.field_22789 - 75, btnY, 70, 20).method_46431());
    }

    private void addWaypoint() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;
        // Numbered from the current size, so names can repeat: with three waypoints, deleting one
        // and adding gives a second "Waypoint 3".
        int count = WaypointManager.get().getCurrentWaypoints().size() + 1;
        // Takes the position from field_1724's coordinates, a random palette color, the dimension
        // string from method_73183().method_27983(), and the current world id.
        Waypoint w = new Waypoint(
                "Waypoint " + count,
                mc.field_1724.method_23317(),
                mc.field_1724.method_23318(),
                mc.field_1724.method_23321(),
                PALETTE[rand.nextInt(PALETTE.length)],
                mc.field_1724.method_73183().method_27983().toString(),
                WaypointManager.get().getCurrentWorldId()
        );
        // Each new waypoint starts on the first icon, whatever Waypoint's constructor set.
        w.icon = ICONS[0];
        WaypointManager.get().addWaypoint(w);
        // Selects the new entry so the editor opens on it straight away.
        selectWaypoint(w);
    }

    private void deleteSelected() {
        if (selected == null) return;
        WaypointManager.get().removeWaypoint(selected);
        // Clears the selection so the editor no longer points at the removed object.
        selectWaypoint(null);
    }

    private void selectWaypoint(Waypoint w) {
        this.selected = w;
        // Guards calls made before method_25426 has created the box.
        if (nameEdit != null) {
            if (w != null) {
                nameEdit.method_1852(w.name);
                nameEdit.field_22763 = true;
            } else {
                nameEdit.method_1852("");
                nameEdit.field_22763 = false;
            }
        }
    }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float pt) {
        // Translucent backdrop over the whole screen, drawn first so everything else lands on top.
        g.method_25294(0, 0, this.field_22789, this.field_22790, 0xBB000000);
        g.method_25300(this.field_22793, "\u00c2\u00a7b\u00c2\u00a7lWaypoint Manager \u00c2\u00a77\u00e2\u20ac\u201d \u00c2\u00a7f"
                + WaypointManager.get().getCurrentWorldId(), this.field_22789 / 2, 10, 0xFFFFFF);

        // Panels
        drawPanel(g, listX - 4, listY - 4, listX + listW + 4, listY + listH + 4);
        renderList(g, mouseX, mouseY);

        drawPanel(g, panelX - 4, panelY - 4, panelX + panelW + 4, panelY + panelH + 4);
        if (selected != null) {
            renderEditor(g, mouseX, mouseY);
        } else {
            g.method_25300(this.field_22793, "\u00c2\u00a77Select a waypoint", panelX + panelW / 2, panelY + panelH / 2, 0x888888);
        }

        // Called after the panels, so whatever super draws (such as the added widgets) appears
        // over them.
        super.method_25394(g, mouseX, mouseY, pt);
    }

    /**
     * Fills the rectangle, then draws four 1-pixel edges inside its bounds.
     */
    private void drawPanel(class_332 g, int x1, int y1, int x2, int y2) {
        g.method_25294(x1, y1, x2, y2, 0x88111111);
        g.method_25294(x1, y1, x2, y1 + 1, 0xFF3355AA);
        g.method_25294(x1, y2 - 1, x2, y2, 0xFF3355AA);
        g.method_25294(x1, y1, x1 + 1, y2, 0xFF3355AA);
        g.method_25294(x2 - 1, y1, x2, y2, 0xFF3355AA);
    }

    private void renderList(class_332 g, int mouseX, int mouseY) {
        List<Waypoint> waypoints = WaypointManager.get().getCurrentWaypoints();
        class_310 mc = class_310.method_1551();
        class_243 playerPos = mc.field_1724 != null ? mc.field_1724.method_73189() : class_243.field_1353;

        // Rows take 28 pixels each. For example, 10 waypoints with listH 200 give maxScroll 280 -
        // 200 = 80; if the list fits, it is 0.
        int maxScroll = Math.max(0, waypoints.size() * 28 - listH);
        scrollOffset = class_3532.method_15340(scrollOffset, 0, maxScroll);

        // Given the list rectangle and closed by method_44380 before the empty-list text is drawn;
        // the two calls must stay paired.
        g.method_44379(listX, listY, listX + listW, listY + listH);
        int y = listY - scrollOffset;
        for (Waypoint w : waypoints) {
            int eH = 27;
            // Draws only rows that overlap the visible list band. Rows scrolled fully out still
            // advance y.
            if (y + eH > listY && y < listY + listH) {
                // Hover covers the 27-pixel row height, not the 1-pixel gap below it.
                boolean hover = mouseX >= listX && mouseX <= listX + listW && mouseY >= y && mouseY < y + eH;
                boolean sel = (w == selected);
                int bg = sel ? 0xCC1A3A88 : (hover ? 0x88334466 : 0x44000000);
                g.method_25294(listX, y, listX + listW, y + eH - 1, bg);
                if (sel) g.method_25294(listX, y, listX + 2, y + eH - 1, 0xFF5588FF);

                // Color swatch
                g.method_25294(listX + 4, y + 4, listX + 12, y + eH - 4, w.color | 0xFF000000);

                // Name + icon
                String label = w.getIcon() + " " + w.name;
                g.method_51433(this.field_22793, label, listX + 16, y + 4, 0xFFFFFF, false);

                // Coords
                double dist = playerPos.method_1022(new class_243(w.x, w.y, w.z));
                // Coordinates and distance are rounded to whole numbers; the distance is measured
                // from playerPos.
                String info = String.format("%.0f %.0f %.0f  \u00c2\u00a77(%.0fm)", w.x, w.y, w.z, dist);
                g.method_51433(this.field_22793, info, listX + 16, y + 14, 0xAAAAAA, false);
            }
            // This 28 stride must match the 28 in maxScroll and in the click index calculation.
            y += 28;
        }
        g.method_44380();
        // Only the message is conditional; an empty list still runs the clamp, which sets
        // scrollOffset to 0.
        if (waypoints.isEmpty()) {
            g.method_25300(this.field_22793, "\u00c2\u00a77No waypoints yet", listX + listW / 2, listY + listH / 2 - 4, 0x888888);
        }
    }

    /**
     * Requires selected to be non-null. The offsets of the icon row (ey + 61) and color row (ey +
     * 91) are repeated in method_25402, so change both together.
     */
    private void renderEditor(class_332 g, int mouseX, int mouseY) {
        int ex = panelX + 5;
        int ey = panelY + 5;
        g.method_51433(this.field_22793, "\u00c2\u00a7e\u00c2\u00a7lEditing: \u00c2\u00a7r\u00c2\u00a7f" + selected.name, ex, ey, 0xFFFFFF, false);

        // Name (the edit box itself is rendered as a widget)
        g.method_51433(this.field_22793, "\u00c2\u00a77Name:", ex, ey + 16, 0xAAAAAA, false);

        // Icon picker
        int iconY = ey + 50;
        g.method_51433(this.field_22793, "\u00c2\u00a77Icon:", ex, iconY, 0xAAAAAA, false);
        renderIconPicker(g, ex, iconY + 11, mouseX, mouseY);

        // Color picker
        int colorY = iconY + 30;
        g.method_51433(this.field_22793, "\u00c2\u00a77Color:", ex, colorY, 0xAAAAAA, false);
        renderColorPalette(g, ex, colorY + 11, mouseX, mouseY);

        // Coordinates
        int coordY = colorY + 36;
        g.method_51433(this.field_22793, "\u00c2\u00a77Position:", ex, coordY, 0xAAAAAA, false);
        g.method_51433(this.field_22793, String.format("\u00c2\u00a7fX: %.1f  Y: %.1f  Z: %.1f", selected.x, selected.y, selected.z),
                ex, coordY + 10, 0xCCCCCC, false);

        class_310 mc = class_310.method_1551();
        if (mc.field_1724 != null) {
            // The distance line is skipped when field_1724 is null; the other lines still draw.
            double dist = mc.field_1724.method_73189().method_1022(new class_243(selected.x, selected.y, selected.z));
            g.method_51433(this.field_22793, String.format("\u00c2\u00a77Distance: \u00c2\u00a7f%.1fm", dist),
                    ex, coordY + 21, 0xCCCCCC, false);
        }

        g.method_51433(this.field_22793, "\u00c2\u00a77Dim: \u00c2\u00a7f" + friendlyDim(selected.dimension),
                ex, coordY + 32, 0xCCCCCC, false);
    }

    private void renderIconPicker(class_332 g, int x, int y, int mouseX, int mouseY) {
        for (int i = 0; i < ICONS.length; i++) {
            // Cells are 16 pixels wide on an 18-pixel stride, so the ten icons span 178 pixels.
            int bx = x + i * 18;
            boolean isCurrent = ICONS[i].equals(selected.getIcon());
            boolean hover = mouseX >= bx && mouseX < bx + 16 && mouseY >= y && mouseY < y + 16;
            int bg = isCurrent ? 0xFF3355AA : (hover ? 0x88334466 : 0x44000000);
            g.method_25294(bx, y, bx + 16, y + 16, bg);
            if (isCurrent) g.method_25294(bx, y, bx + 16, y + 1, 0xFF5588FF);
            // Each glyph is drawn in the waypoint's own color, with the top byte forced to 0xFF.
            g.method_51433(this.field_22793, ICONS[i], bx + 3, y + 4, selected.color | 0xFF000000, false);
        }
    }

    private void renderColorPalette(class_332 g, int x, int y, int mouseX, int mouseY) {
        for (int i = 0; i < PALETTE.length; i++) {
            int bx = x + i * 18;
            // This is exact equality, so after the Rand button sets a color, no cell is marked.
            boolean isCurrent = (selected.color == PALETTE[i]);
            boolean hover = mouseX >= bx && mouseX < bx + 16 && mouseY >= y && mouseY < y + 16;
            g.method_25294(bx, y, bx + 16, y + 16, PALETTE[i]);
            if (isCurrent) {
                g.method_25294(bx, y, bx + 16, y + 1, 0xFFFFFFFF);
                g.method_25294(bx, y + 15, bx + 16, y + 16, 0xFFFFFFFF);
                g.method_25294(bx, y, bx + 1, y + 16, 0xFFFFFFFF);
                g.method_25294(bx + 15, y, bx + 16, y + 16, 0xFFFFFFFF);
            } else if (hover) {
                g.method_25294(bx, y, bx + 16, y + 1, 0xAAFFFFFF);
            }
        }
        // Random button at the end
        int rx = x + PALETTE.length * 18 + 4;
        // Follows the last swatch after a 4-pixel gap: with 8 colors, rx = x + 148, and the button
        // is 28 wide.
        boolean rHover = mouseX >= rx && mouseX < rx + 28 && mouseY >= y && mouseY < y + 16;
        g.method_25294(rx, y, rx + 28, y + 16, rHover ? 0x88334466 : 0x44000000);
        g.method_51433(this.field_22793, "\u00c2\u00a7dRand", rx + 2, y + 4, 0xFF55FF, false);
    }

    /**
     * Matches substrings in order, so the first match wins: "minecraft:the_end" gives "The End",
     * and a string containing both "overworld" and "end" gives "Overworld".
     */
    private String friendlyDim(String dim) {
        if (dim == null) return "?";
        if (dim.contains("overworld")) return "Overworld";
        if (dim.contains("nether")) return "Nether";
        if (dim.contains("end")) return "The End";
        return dim;
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // Only clicks whose method_74245 is 0 are handled here; others go to super.
        if (click.method_74245() == 0) {
            int mx = (int) click.comp_4798();
            int my = (int) click.comp_4799();

            // List item click -> select
            if (mx >= listX && mx <= listX + listW && my >= listY && my <= listY + listH) {
                List<Waypoint> waypoints = WaypointManager.get().getCurrentWaypoints();
                // Maps a click to a row: my = listY + 60 with scrollOffset 10 gives (60 + 10) / 28
                // = 2, the third waypoint.
                int idx = (my - listY + scrollOffset) / 28;
                if (idx >= 0 && idx < waypoints.size()) {
                    selectWaypoint(waypoints.get(idx));
                } else {
                    // A click below the last row, or in a row's gap past the end, clears the
                    // selection.
                    selectWaypoint(null);
                }
                return true;
            }

            // Editor clicks
            if (selected != null) {
                // Repeats renderEditor's layout: ey = panelY + 5, the icon row at ey + 50 + 11,
                // and the color row 30 pixels lower.
                int iconY = panelY + 5 + 50 + 11;
                for (int i = 0; i < ICONS.length; i++) {
                    int bx = panelX + 5 + i * 18;
                    if (mx >= bx && mx < bx + 16 && my >= iconY && my < iconY + 16) {
                        selected.icon = ICONS[i];
                        WaypointManager.get().save();
                        return true;
                    }
                }
                int colorBaseY = panelY + 5 + 50 + 30 + 11;
                for (int i = 0; i < PALETTE.length; i++) {
                    int bx = panelX + 5 + i * 18;
                    if (mx >= bx && mx < bx + 16 && my >= colorBaseY && my < colorBaseY + 16) {
                        selected.color = PALETTE[i];
                        WaypointManager.get().save();
                        return true;
                    }
                }
                int rx = panelX + 5 + PALETTE.length * 18 + 4;
                if (mx >= rx && mx < rx + 28 && my >= colorBaseY && my < colorBaseY + 16) {
                    // Sets the top byte to 0xFF over method_15369's result for a random first
                    // argument with 0.85 and 1.0, then saves like the palette clicks.
                    selected.color = (0xFF << 24) | (class_3532.method_15369(rand.nextFloat(), 0.85f, 1.0f));
                    WaypointManager.get().save();
                    return true;
                }
            }
        }
        // Clicks that hit none of the areas above, including those on the name box and buttons, go
        // to super.
        return super.method_25402(click, doubled);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (mouseX >= listX && mouseX <= listX + listW) {
            // The stored offset grows as scrollY goes negative: scrollY = -1 adds 14 pixels.
            // Clamping waits for renderList.
            scrollOffset -= (int)(scrollY * 14);
        }
        // Reports the scroll as handled even when the pointer is outside the list.
        return true;
    }

    @Override
    public void method_25419() {
        // Hands back the screen passed to the constructor; the Close button reaches this same
        // method.
        this.field_22787.method_1507(parent);
    }
}
