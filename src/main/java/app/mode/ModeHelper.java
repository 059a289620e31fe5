package app.mode;

import app.ad.log.ExpTagHelper;

/**
 * Whether the app runs in a restricted mode (child lock or teenager mode).
 */
public final class ModeHelper {
    private ModeHelper() {
    }

    public static boolean isEnabled() {
        return ExpTagHelper.isChildLockEnabled();
    }
}
