package app.live.util;

/**
 * The live room's log, the same as its debug log.
 */
public class LiveLogger extends LiveDebugLogger {
    /** An event of the page at the url, with its status and extra values. */
    public static void logEvent(android.app.Activity activity, String url, String event, int status, String extra,
            Object... values) {
        logInfo("LiveLogger", event, url, String.valueOf(status), extra);
    }
}
