package app.home.config;

import androidx.annotation.Nullable;

import app.config.RemoteConfig;
import feature.config.ActivityTabConfig;

/**
 * The operation tab's config of the server's startup config ("activityTabConfig"), when it gives
 * one.
 */
public class ActivityTabConfigProvider {
    @Nullable
    public ActivityTabConfig getConfig() {
        return RemoteConfig.getValue("activityTabConfig", ActivityTabConfig.class, null);
    }
}
