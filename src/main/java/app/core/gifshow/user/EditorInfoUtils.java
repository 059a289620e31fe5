package app.core.gifshow.user;

import android.os.Build;

/** The editor info a work is posted with when its shoot left none: the device and the user. */
public final class EditorInfoUtils {
    private EditorInfoUtils() {
    }

    public static String buildDefault(String userId) {
        return "[" + Build.MANUFACTURER + ":" + Build.MODEL + "][user:" + userId + "]";
    }
}
