package app.framework.relation.config;

import app.config.RemoteConfig;

/**
 * Whether a named feature is switched on by the server's configuration.
 */
public class FeatureChecker {
    public boolean check(String featureName) {
        return RemoteConfig.getBoolean(featureName, false);
    }
}
