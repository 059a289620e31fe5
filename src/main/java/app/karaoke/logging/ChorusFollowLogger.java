/*
 * Sends the KTV song search's outcome as custom client log events, one event name for an empty
 * result and one for results, with the keyword, search ids and source passed as given.
 */
package app.karaoke.logging;

import app.log.ClientLogger;

/**
 * Logs the KTV song search's results.
 */
public final class ChorusFollowLogger {
    private ChorusFollowLogger() {
    }

    public static void logEmptyResult(String keyword, String searchSid) {
        ClientLogger.logCustomEvent("ktvSearchEmpty", keyword, searchSid);
    }

    public static void logResult(String keyword, String searchSid, String sugSearchSid, int source) {
        ClientLogger.logCustomEvent("ktvSearchResult", keyword, searchSid, sugSearchSid, source);
    }
}
