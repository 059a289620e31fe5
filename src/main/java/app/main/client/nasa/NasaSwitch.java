package app.main.client.nasa;

import app.config.RemoteConfig;

/**
 * Whether the follow feeds follow the nasa home's bottom bar (the server's "nasaFollowFeeds").
 */
public final class NasaSwitch {
    private NasaSwitch() {
    }

    public static boolean isEnabled() {
        return RemoteConfig.getBoolean("nasaFollowFeeds", true);
    }
}
