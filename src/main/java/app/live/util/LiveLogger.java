package app.live.util;

/**
 * The live room's log, the same as its debug log.
 */
public class LiveLogger extends LiveDebugLogger {
    /** A log line of the live part under the tag. */
    public static void log(String tag, String message, String... extras) {
        app.live.core.base.shared.log.LiveLog.info(tag, message, extras);
    }

    /** An event of the page at the url, with its status and extra values. */
    public static void logEvent(android.app.Activity activity, String url, String event, int status, String extra,
            Object... values) {
        logInfo("LiveLogger", event, url, String.valueOf(status),
                values == null || values.length == 0 ? extra : extra + " " + java.util.Arrays.deepToString(values));
    }
}
