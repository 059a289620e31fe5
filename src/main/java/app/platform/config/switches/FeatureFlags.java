package app.platform.config.switches;

import app.config.SwitchConfig;

/** The server's switch for the comment editor's newer features (startup value "commentEditorFeatures"). */
public final class FeatureFlags {
    private FeatureFlags() {
    }

    public static boolean isEnabled() {
        return SwitchConfig.ConfigHolder.INSTANCE.getBoolean("commentEditorFeatures", false);
    }
}
