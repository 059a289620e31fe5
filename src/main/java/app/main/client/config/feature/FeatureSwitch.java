package app.main.client.config.feature;

import app.config.RemoteConfig;

/**
 * Whether the follow feeds show their extra cards (the server's "followFeedsExtra").
 */
public final class FeatureSwitch {
    private FeatureSwitch() {
    }

    public static boolean isEnabled() {
        return RemoteConfig.getBoolean("followFeedsExtra", false);
    }
}
