package com.meizu.cloud.pushinternal;

import android.util.Log;

/**
 * Stand-in for the log of a phone maker's push SDK (not served here): writes to android.util.Log.
 */
public final class DebugLogger {
    private DebugLogger() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
