/*
 * Funnels every level-named method and both level enums into println. println builds one text from
 * the message and the throwable's stack, then writes it with android.util.Log at a given priority.
 * The many method names form families, and each family writes at one fixed priority with a
 * message, a throwable, or both. Level and LogLevel carry the same five Android priorities. No
 * state is kept between calls, so methods may be called in any order.
 */
package app.core.utility;

import android.util.Log;

/**
 * The app's logger: writes each line to android.util.Log under its tag, with the stack of the
 * throwable that comes with it.
 */
public final class Logger {

    /**
     * Each constant holds the android.util.Log priority it writes at.
     */
    public enum Level {
        VERBOSE(Log.VERBOSE), DEBUG(Log.DEBUG), INFO(Log.INFO), WARN(Log.WARN), ERROR(Log.ERROR);

        final int priority;

        Level(int priority) {
            this.priority = priority;
        }
    }

    /**
     * Holds the same five priorities as Level, for callers that use this type.
     */
    public enum LogLevel {
        VERBOSE(Log.VERBOSE), DEBUG(Log.DEBUG), INFO(Log.INFO), WARN(Log.WARN), ERROR(Log.ERROR);

        final int priority;

        LogLevel(int priority) {
            this.priority = priority;
        }
    }

    private Logger() {
    }

    /**
     * A null message or tag becomes empty. A throwable's stack follows the message on a new line,
     * or stands alone when the message is null or empty. E.g. "load failed" with an IOException
     * gives "load failed", a newline, then the stack.
     */
    public static void println(int priority, String tag, String message, Throwable throwable) {
        String text = message == null ? "" : message;
        if (throwable != null) {
            text = text.isEmpty() ? Log.getStackTraceString(throwable) : text + "\n" + Log.getStackTraceString(throwable);
        }
        Log.println(priority, tag == null ? "" : tag, text);
    }

    public static String getStackTraceString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    /**
     * Writes at the constant's priority; a null level throws NullPointerException when its
     * priority is read.
     */
    public static void log(LogLevel level, String tag, String message, Throwable throwable) {
        println(level.priority, tag, message, throwable);
    }

    public static void log(Level level, String tag, String message, Throwable throwable) {
        println(level.priority, tag, message, throwable);
    }

    /**
     * The verbose family writes at VERBOSE; its throwable-only form passes a null message, so
     * println logs the stack alone.
     */
    public static void verbose(String tag, String message) {
        println(Log.VERBOSE, tag, message, null);
    }

    public static void verbose(String tag, Throwable throwable) {
        println(Log.VERBOSE, tag, null, throwable);
    }

    public static void verbose(String tag, String message, Throwable throwable) {
        println(Log.VERBOSE, tag, message, throwable);
    }

    /**
     * The trace family writes at VERBOSE too, the same as verbose.
     */
    public static void trace(String tag, String message) {
        println(Log.VERBOSE, tag, message, null);
    }

    public static void trace(String tag, Throwable throwable) {
        println(Log.VERBOSE, tag, null, throwable);
    }

    public static void trace(String tag, String message, Throwable throwable) {
        println(Log.VERBOSE, tag, message, throwable);
    }

    /**
     * The d family writes at DEBUG, like the debug family below.
     */
    public static void d(String tag, String message) {
        println(Log.DEBUG, tag, message, null);
    }

    public static void d(String tag, Throwable throwable) {
        println(Log.DEBUG, tag, null, throwable);
    }

    public static void d(String tag, String message, Throwable throwable) {
        println(Log.DEBUG, tag, message, throwable);
    }

    /**
     * The debug family matches d, writing at DEBUG in all three forms.
     */
    public static void debug(String tag, String message) {
        println(Log.DEBUG, tag, message, null);
    }

    public static void debug(String tag, Throwable throwable) {
        println(Log.DEBUG, tag, null, throwable);
    }

    public static void debug(String tag, String message, Throwable throwable) {
        println(Log.DEBUG, tag, message, throwable);
    }

    /**
     * The i family writes at INFO.
     */
    public static void i(String tag, String message) {
        println(Log.INFO, tag, message, null);
    }

    public static void i(String tag, Throwable throwable) {
        println(Log.INFO, tag, null, throwable);
    }

    public static void i(String tag, String message, Throwable throwable) {
        println(Log.INFO, tag, message, throwable);
    }

    /**
     * The info family writes at INFO, like i.
     */
    public static void info(String tag, String message) {
        println(Log.INFO, tag, message, null);
    }

    public static void info(String tag, Throwable throwable) {
        println(Log.INFO, tag, null, throwable);
    }

    public static void info(String tag, String message, Throwable throwable) {
        println(Log.INFO, tag, message, throwable);
    }

    /**
     * These tag-first log forms write at INFO; the enum forms above take their priority from the
     * level instead.
     */
    public static void log(String tag, String message) {
        println(Log.INFO, tag, message, null);
    }

    public static void log(String tag, Throwable throwable) {
        println(Log.INFO, tag, null, throwable);
    }

    public static void log(String tag, String message, Throwable throwable) {
        println(Log.INFO, tag, message, throwable);
    }

    /**
     * The logInfo family writes at INFO.
     */
    public static void logInfo(String tag, String message) {
        println(Log.INFO, tag, message, null);
    }

    public static void logInfo(String tag, Throwable throwable) {
        println(Log.INFO, tag, null, throwable);
    }

    public static void logInfo(String tag, String message, Throwable throwable) {
        println(Log.INFO, tag, message, throwable);
    }

    /**
     * The infoWithError family writes at INFO, not ERROR, even when a throwable is passed.
     */
    public static void infoWithError(String tag, String message) {
        println(Log.INFO, tag, message, null);
    }

    public static void infoWithError(String tag, Throwable throwable) {
        println(Log.INFO, tag, null, throwable);
    }

    public static void infoWithError(String tag, String message, Throwable throwable) {
        println(Log.INFO, tag, message, throwable);
    }

    /**
     * The w family writes at WARN.
     */
    public static void w(String tag, String message) {
        println(Log.WARN, tag, message, null);
    }

    public static void w(String tag, Throwable throwable) {
        println(Log.WARN, tag, null, throwable);
    }

    public static void w(String tag, String message, Throwable throwable) {
        println(Log.WARN, tag, message, throwable);
    }

    /**
     * The warn family writes at WARN, like w and logWarning.
     */
    public static void warn(String tag, String message) {
        println(Log.WARN, tag, message, null);
    }

    public static void warn(String tag, Throwable throwable) {
        println(Log.WARN, tag, null, throwable);
    }

    public static void warn(String tag, String message, Throwable throwable) {
        println(Log.WARN, tag, message, throwable);
    }

    public static void logWarning(String tag, String message) {
        println(Log.WARN, tag, message, null);
    }

    public static void logWarning(String tag, Throwable throwable) {
        println(Log.WARN, tag, null, throwable);
    }

    public static void logWarning(String tag, String message, Throwable throwable) {
        println(Log.WARN, tag, message, throwable);
    }

    /**
     * The e family writes at ERROR.
     */
    public static void e(String tag, String message) {
        println(Log.ERROR, tag, message, null);
    }

    public static void e(String tag, Throwable throwable) {
        println(Log.ERROR, tag, null, throwable);
    }

    public static void e(String tag, String message, Throwable throwable) {
        println(Log.ERROR, tag, message, throwable);
    }

    /**
     * The error family writes at ERROR.
     */
    public static void error(String tag, String message) {
        println(Log.ERROR, tag, message, null);
    }

    public static void error(String tag, Throwable throwable) {
        println(Log.ERROR, tag, null, throwable);
    }

    public static void error(Throwable throwable) {
        println(Log.ERROR, "@crash", null, throwable);
    }

    public static void error(String tag, String message, Throwable throwable) {
        println(Log.ERROR, tag, message, throwable);
    }

    /**
     * The exception family writes at ERROR, as do logCrash, logError, logException and
     * logThrowable below.
     */
    public static void exception(String tag, String message) {
        println(Log.ERROR, tag, message, null);
    }

    public static void exception(String tag, Throwable throwable) {
        println(Log.ERROR, tag, null, throwable);
    }

    public static void exception(String tag, String message, Throwable throwable) {
        println(Log.ERROR, tag, message, throwable);
    }

    /**
     * The logCrash family writes at ERROR under the caller's tag, unlike error(Throwable), which
     * uses a fixed tag.
     */
    public static void logCrash(String tag, String message) {
        println(Log.ERROR, tag, message, null);
    }

    public static void logCrash(String tag, Throwable throwable) {
        println(Log.ERROR, tag, null, throwable);
    }

    public static void logCrash(String tag, String message, Throwable throwable) {
        println(Log.ERROR, tag, message, throwable);
    }

    public static void logError(String tag, String message) {
        println(Log.ERROR, tag, message, null);
    }

    public static void logError(String tag, Throwable throwable) {
        println(Log.ERROR, tag, null, throwable);
    }

    public static void logError(String tag, String message, Throwable throwable) {
        println(Log.ERROR, tag, message, throwable);
    }

    public static void logException(String tag, String message) {
        println(Log.ERROR, tag, message, null);
    }

    public static void logException(String tag, Throwable throwable) {
        println(Log.ERROR, tag, null, throwable);
    }

    public static void logException(String tag, String message, Throwable throwable) {
        println(Log.ERROR, tag, message, throwable);
    }

    /**
     * The logThrowable family writes at ERROR; its message-only form logs no stack.
     */
    public static void logThrowable(String tag, String message) {
        println(Log.ERROR, tag, message, null);
    }

    public static void logThrowable(String tag, Throwable throwable) {
        println(Log.ERROR, tag, null, throwable);
    }

    public static void logThrowable(String tag, String message, Throwable throwable) {
        println(Log.ERROR, tag, message, throwable);
    }
}
