package app.base.core.log;

import app.log.ClientLogger;

/**
 * The log session the app is in, made on first use.
 */
public final class LogSessionIds {
    private static String current;

    private LogSessionIds() {
    }

    public static synchronized String current() {
        if (current == null) {
            current = ClientLogger.newSessionId();
        }
        return current;
    }
}
