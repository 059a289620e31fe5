/*
 * buildParams makes a JSON string holding the stream id, which callers pass to logClick or
 * logShow; both forward it unchanged to ClientLogger.
 */
package app.livegame.log;

import com.google.gson.JsonObject;
import com.kuaishou.live.basic.model.LiveStreamFeedWrapper;

import app.log.ClientLogger;

/** The logs of a game stream's clips. */
public final class GameLiveClipLogger {
    private GameLiveClipLogger() {
    }

    public static String buildParams(LiveStreamFeedWrapper live) {
        JsonObject params = new JsonObject();
        // A null live yields an empty id, so the key is always present.
        params.addProperty("live_stream_id", live == null ? "" : live.getLiveStreamId());
        return params.toString();
    }

    public static void logClick(String action, Object content, String params) {
        ClientLogger.logClickEvent(action, content, params);
    }

    public static void logShow(String action, Object content, String params) {
        ClientLogger.logShowEvent(action, content, params);
    }
}
