package app.live.core.show.audience.performance;

import android.app.ActivityManager;
import android.content.Context;

import base.util.AppEnv;

/**
 * Which live room effects this device can afford.
 */
public final class LivePerformanceUtils {
    private LivePerformanceUtils() {
    }

    /** A device the system counts as low on memory. */
    public static boolean isLowPerformanceDevice() {
        ActivityManager manager = AppEnv.appContext == null ? null
                : (ActivityManager) AppEnv.appContext.getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null && manager.isLowRamDevice();
    }
}
