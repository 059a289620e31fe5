package app.local.home.header.mode;

import app.prefs2.AppPreferences;

/** Whether the child lock (a user setting) is on. */
public final class ChildLockHelper {
    private ChildLockHelper() {
    }

    public static boolean isChildLockEnabled() {
        return AppPreferences.prefs.getBoolean("child_lock_enabled", false);
    }
}
