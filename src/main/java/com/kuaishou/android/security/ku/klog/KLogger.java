/*
 * Static helpers that write to Logcat under one tag: log and logf at debug level, info and warn at
 * their own levels.
 */
package com.kuaishou.android.security.ku.klog;

import android.util.Log;

/**
 * The security library's log, written to android.util.Log under the tag "KSecurity".
 */
public final class KLogger {
    public static final String TAG = "KSecurity";

    private KLogger() {
    }

    public static void logf(String format, Object[] args) {
        // Formats with the default locale; a format that does not fit args throws before anything
        // is logged.
        Log.d(TAG, String.format(format, args));
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
