package live.core.feature;

import app.config.RemoteConfig;

/** Whether a live feature is on: the server's startup switch "liveFeature_<NAME>". */
public class LiveFeatureManager {
    public boolean isEnabled(LiveFeature feature) {
        return RemoteConfig.getBoolean("liveFeature_" + feature.name(), false);
    }
}
