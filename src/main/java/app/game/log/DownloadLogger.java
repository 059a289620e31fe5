/*
 * Static forwards to the app logger. debug, info and error pass their tag and message straight
 * through, and each log-prefixed method calls its plain counterpart. logException writes the
 * throwable as an error under a fixed game download tag.
 */
package app.game.log;

import app.core.utility.Logger;

/**
 * The game center's log lines (downloads, pages), written through the app's logger.
 */
public final class DownloadLogger {
    private DownloadLogger() {
    }

    public static void debug(String tag, String message) {
        Logger.debug(tag, message);
    }

    public static void info(String tag, String message) {
        Logger.info(tag, message);
    }

    public static void error(String tag, String message) {
        Logger.error(tag, message);
    }

    public static void logDebug(String tag, String message) {
        debug(tag, message);
    }

    public static void logInfo(String tag, String message) {
        info(tag, message);
    }

    public static void logError(String tag, String message) {
        error(tag, message);
    }

    public static void logException(Throwable throwable) {
        Logger.error("GameDownload", throwable);
    }
}
