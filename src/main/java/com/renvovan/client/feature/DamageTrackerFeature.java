package com.renvovan.client.feature;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Remembers the living entity the player last clicked, so that its death
 * shortly after can be credited as the player's kill.
 */
@Environment(EnvType.CLIENT)
public final class DamageTrackerFeature extends AuroraFeature {
    private static final long EXPECTED_TARGET_MS = 5000;

    private int expectedTargetId = -1;
    private long markedAtMs;

    public DamageTrackerFeature() {
        super("damage_tracker", "Damage Tracker", FeatureCategory.COMBAT);
    }

    public void markExpectedTarget(int entityId) {
        expectedTargetId = entityId;
        markedAtMs = System.currentTimeMillis();
    }

    public boolean isExpectedTarget(int entityId) {
        return entityId == expectedTargetId && System.currentTimeMillis() - markedAtMs <= EXPECTED_TARGET_MS;
    }
}
