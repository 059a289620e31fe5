package app.framework.common.privacy;

import app.config.RemoteConfig;

/**
 * Whether users' privacy settings (no messages, no comments, no downloads) are enforced.
 */
public final class PrivacySwitch {
    private PrivacySwitch() {
    }

    public static boolean isEnabled() {
        return RemoteConfig.getValue("enablePrivacySetting", Boolean.class, true);
    }
}
