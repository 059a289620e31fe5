/*
 * Forwards debug, info and warning lines, and stack-trace text, to Logger, so callers using this
 * short name reach the same output.
 */
package app.core.util;

import app.core.utility.Logger;

/**
 * The app's logger ({@link Logger}) under the short name these callers use.
 */
public final class Log {

    private Log() {
    }

    public static void debug(String tag, String message) {
        Logger.debug(tag, message);
    }

    public static void info(String tag, String message) {
        Logger.info(tag, message);
    }

    public static void warn(String tag, String message) {
        Logger.warn(tag, message);
    }

    /**
     * Uses the throwable's string form as the message, or "null" for a null throwable, then passes
     * the throwable on for its stack.
     */
    public static void warn(String tag, Throwable throwable) {
        warn(tag, String.valueOf(throwable), throwable);
    }

    public static void warn(String tag, String message, Throwable throwable) {
        Logger.warn(tag, message, throwable);
    }

    public static String getStackTraceString(Throwable throwable) {
        return Logger.getStackTraceString(throwable);
    }
}
