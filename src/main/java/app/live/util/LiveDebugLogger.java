package app.live.util;

import android.util.Log;

import java.util.Arrays;

import app.live.log.tag.biz.LiveLogTag;

/**
 * The live room's debug log: lines tagged with the live area or the class that writes them, with
 * their extra values, written to the platform log.
 */
public class LiveDebugLogger {
    public static void log(String tag, String message, String... extras) {
        Log.d(tag, format(message, (Object[]) extras));
    }

    public static void log(LiveLogTag tag, String message, Object... extras) {
        Log.d(tag.getName(), format(message, extras));
    }

    public static void logInfo(String tag, String message, String... extras) {
        Log.i(tag, format(message, (Object[]) extras));
    }

    public static void logError(String tag, String message, Throwable error, String... extras) {
        Log.e(tag, format(message, (Object[]) extras), error);
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void logError(LiveLogTag tag, String message, Throwable error) {
        Log.e(tag.getName(), message, error);
    }

    private static String format(String message, Object[] extras) {
        return extras == null || extras.length == 0 ? message : message + " " + Arrays.toString(extras);
    }
}
