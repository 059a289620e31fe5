package com.kwai.video.editorsdk2.logger;

import android.util.Log;

/**
 * Stand-in for the video editor SDK's log (the SDK is not served here): writes to
 * android.util.Log.
 */
public final class EditorSdkLogger {
    private EditorSdkLogger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
