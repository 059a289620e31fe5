package app.push.service;

/* Stand-in for the push SDK: its build settings (privacy mode: no device ids sent). */

public final class BuildSettings {
    private BuildSettings() {
    }

    public static boolean isPrivacyMode() {
        return true;
    }
}
