package com.webank.normal.tools;

import android.util.Log;

/**
 * Stand-in for the log of the face verification SDK (not served here): writes to
 * android.util.Log.
 */
public final class WLogger {
    private WLogger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
