/*
 * Lists the feature groups, each paired with the display title that title() returns; values()
 * yields them in declared order.
 */
package com.renvovan.client.feature;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** Feature grouping with display titles. */
@Environment(EnvType.CLIENT)
public enum FeatureCategory {
    COMBAT("Combat"),
    RENDER("Render"),
    HUD("HUD"),
    MOVEMENT("Movement"),
    MISC("Misc"),
    CLIENT("Client");

    private final String title;
    FeatureCategory(String title) { this.title = title; }
    public String title() { return title; }
}
