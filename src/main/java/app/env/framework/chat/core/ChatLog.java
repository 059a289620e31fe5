package app.env.framework.chat.core;

import android.util.Log;

/**
 * The chat connection's log, written to android.util.Log under the "ChatLog" tag unless one is
 * given.
 */
public class ChatLog {
    public static final String TAG = "ChatLog";

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void error(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void logException(Throwable e) {
        error(e);
    }
}
