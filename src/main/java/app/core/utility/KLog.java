/*
 * Writes log lines straight to android.util.Log, mapping its own four levels onto Android
 * priorities.
 */
package app.core.utility;

import android.util.Log;

/** The app's log with levels, to android.util.Log. */
public final class KLog {
    public enum Level {
        DEBUG, INFO, WARN, ERROR
    }

    private KLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    /**
     * ERROR, WARN and INFO map to their priorities; any other level, null included, logs at DEBUG.
     * A throwable's stack is appended on a new line after the message.
     */
    public static void log(Level level, String tag, String message, Throwable throwable) {
        Log.println(level == Level.ERROR ? Log.ERROR : level == Level.WARN ? Log.WARN : level == Level.INFO ? Log.INFO : Log.DEBUG,
                tag, message + (throwable == null ? "" : "\n" + Log.getStackTraceString(throwable)));
    }
}
