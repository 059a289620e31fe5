package com.kuaishou.live.entry.streamtype;

import com.google.gson.JsonObject;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.live.basic.model.LiveStreamFeedWrapper;

/** The logs of a game live stream's entries: their parameters and content. */
public final class LiveStreamTypeLogger {
    private LiveStreamTypeLogger() {
    }

    /** The live API. */
    public static live.base.api.LiveApi getLiveApiService() {
        return live.base.api.LiveApi.get();
    }

    /** A game's parameters: its id and name, as JSON. */
    public static String buildGameParams(String gameId, String gameName) {
        JsonObject params = new JsonObject();
        params.addProperty("game_id", gameId);
        params.addProperty("game_name", gameName);
        return params.toString();
    }

    /** The stream's content: its id and its anchor's. */
    public static ClientContent.ContentPackage buildContentPackage(LiveStreamFeedWrapper live) {
        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
        ClientContent.LiveStreamPackage streamPackage = new ClientContent.LiveStreamPackage();
        streamPackage.liveStreamId = live.getLiveStreamId();
        streamPackage.anchorUserId = live.getUserId();
        contentPackage.liveStreamPackage = streamPackage;
        return contentPackage;
    }

    /** The game live rooms' API, where the downloads started from a room are reported. */
    public static com.kuaishou.live.gzone.api.LiveGzoneApi getService() {
        return com.kuaishou.live.gzone.api.LiveGzoneApi.get();
    }

    /** A promoted game's parameters in its room: the anchor, the stream, the game and its place in the list. */
    public static String buildElementParams(String authorId, String liveStreamId, String gameId, int index) {
        JsonObject params = new JsonObject();
        params.addProperty("author_id", authorId);
        params.addProperty("live_stream_id", liveStreamId);
        params.addProperty("game_id", gameId);
        params.addProperty("index", index);
        return params.toString();
    }

    /** Logs a tap on a promoted game's download button. */
    public static void logDownloadClick(String authorId, String liveStreamId, String gameId, int index) {
        com.kuaishou.client.log.event.packages.nano.ClientEvent.ElementPackage element =
                new com.kuaishou.client.log.event.packages.nano.ClientEvent.ElementPackage();
        element.action2 = "DOWNLOAD_CLICK";
        element.params = buildElementParams(authorId, liveStreamId, gameId, index);
        app.log.ClientLogger.logEvent(1, element, null);
    }

    /** Logs a tap on an element of the stream. */
    public static void logClickEvent(String element, ClientContent.LiveStreamPackage streamPackage, int index) {
        app.log.ClientLogger.logClick(element, streamPackage == null ? "" : streamPackage.liveStreamId, index);
    }
}
