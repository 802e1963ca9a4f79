package com.renvovan.client.feature;

import com.renvovan.client.AuroraClientState;
import com.renvovan.client.config.AuroraConfig;
import com.renvovan.client.config.ConfigManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Base class for a single togglable feature, identified by id. The enabled
 * state is stored in the config under that id.
 */
@Environment(EnvType.CLIENT)
public abstract class AuroraFeature {
    private final String id;
    private final String label;
    private final FeatureCategory category;
    private boolean enabled;

    protected AuroraFeature(String id, String label, FeatureCategory category) {
        this.id = id;
        this.label = label;
        this.category = category;
    }

    public String id() { return id; }
    public String label() { return label; }
    public FeatureCategory category() { return category; }

    /** Whether the feature is currently active. */
    public boolean isEnabled() {
        // Server-controlled disable always short-circuits.
        if (AuroraClientState.disabledByServer) return false;
        return enabled;
    }

    /** Called when the user or the config toggles the feature. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        AuroraConfig cfg = ConfigManager.get();
        cfg.features.put(id, enabled);
        onToggled(enabled);
    }

    /** Loads enabled state from config, storing the default if none is present. */
    public void loadFromConfig() {
        AuroraConfig cfg = ConfigManager.get();
        Boolean v = cfg.features.get(id);
        if (v == null) {
            this.enabled = defaultEnabled();
            cfg.features.put(id, this.enabled);
        } else {
            this.enabled = Boolean.TRUE.equals(v);
        }
        onLoaded(enabled);
    }

    /** Enabled state used when the config has no entry for this feature. */
    protected boolean defaultEnabled() { return false; }

    /** Hook invoked after config load. */
    protected void onLoaded(boolean enabled) {}

    /** Hook invoked after each toggle. */
    protected void onToggled(boolean enabled) {}

    /** Per-tick work. Default no-op. */
    public void tick(class_310 client) {}

    /** Render any HUD element owned by this feature. Default no-op. */
    public void renderHud(class_310 client, class_332 graphics, float tickDelta, int screenW, int screenH) {}

    public boolean hasHud() { return false; }

    /** Id of this feature's HUD element; defaults to the feature id. */
    public String hudElementId() { return id; }
}
