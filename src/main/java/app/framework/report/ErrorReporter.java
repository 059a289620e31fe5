package app.framework.report;

import app.core.utility.Logger;

/**
 * Reports errors the app caught, by event name, to its log.
 */
public class ErrorReporter {
    public static void onErrorEvent(String event, Throwable error, Object... params) {
        Logger.warn("ErrorReporter", event, error);
    }
}
