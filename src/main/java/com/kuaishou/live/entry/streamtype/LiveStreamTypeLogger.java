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

    /** Logs a tap on an element of the stream. */
    public static void logClickEvent(String element, ClientContent.LiveStreamPackage streamPackage, int index) {
        app.log.ClientLogger.logClick(element, streamPackage == null ? "" : streamPackage.liveStreamId, index);
    }
}
