package app.live.api;

import app.log.ClientLogger;
import live.base.api.LiveApi;

/**
 * The live API's play requests, as the player's reconnector makes them.
 */
public final class LivePlayApi {
    private LivePlayApi() {
    }

    public static LiveApi getService() {
        return LiveApi.get();
    }

    /** Logs a failed play request of the stream. */
    public static void logError(Throwable error, String liveStreamId, String sessionId) {
        ClientLogger.logCustomEvent("live_play_request_failed", liveStreamId, sessionId, String.valueOf(error));
    }
}
