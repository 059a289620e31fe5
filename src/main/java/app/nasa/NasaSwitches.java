package app.nasa;

import app.config.RemoteConfig;

/**
 * The nasa home's switches: whether its bottom bar can be hidden (the server's
 * "nasaBottomBarSwitch").
 */
public final class NasaSwitches {
    private NasaSwitches() {
    }

    public static boolean isEnabled() {
        return RemoteConfig.getBoolean("nasaBottomBarSwitch", false);
    }
}
