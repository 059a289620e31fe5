package com.yxcorp.bugly;

import android.util.Log;

/**
 * Stand-in for the crash-report SDK (its service can't be had here): caught exceptions and
 * breadcrumbs the app reports go to android.util.Log under the tag "Bugly".
 */
public final class Bugly {
    private static final String TAG = "Bugly";

    private Bugly() {
    }

    public static void postCatchedException(Throwable throwable) {
        Log.w(TAG, "caught exception", throwable);
    }

    public static void log(String tag, String message) {
        Log.i(TAG, tag + ": " + message);
    }
}
