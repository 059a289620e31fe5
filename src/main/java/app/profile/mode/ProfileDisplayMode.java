package app.profile.mode;

import app.config.RemoteConfig;

/**
 * How the profile shows its user's bio, as the server sets it ("profileDisplayMode"): the number of
 * lines it folds to; 3 also keeps the bio's area at its maximum height.
 */
public final class ProfileDisplayMode {
    private ProfileDisplayMode() {
    }

    public static int getMode() {
        return RemoteConfig.getInt("profileDisplayMode", 3);
    }
}
