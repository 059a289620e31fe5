/*
 * Runnable that sends a blocking "ZtGame.Game.Apk.Get" request with the game id and source to the
 * link client. It decodes the answer into a PendingRequest and hands the result to the bridge's
 * waiting callers. It then clears the bridge's requesting flag and keeps the last good request on
 * the bridge.
 */
package app.sogame.bridge;

import android.content.Context;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import app.core.main.game.sogame.SoGameLinkClient;
import app.core.main.game.sogame.EventSerializer;
import app.ext.link.signal.packet.LinkPacket;
import app.sogame.download2.model.PendingRequest;

/**
 * Asks the game server for the game's apk guide ("ZtGame.Game.Apk.Get") and answers the games
 * waiting for it.
 */
public class FetchBoxTask implements Runnable {
    public final UiInfoBridge bridge;
    public final Context context;
    public final String from;

    public FetchBoxTask(UiInfoBridge bridge, Context context, String from) {
        this.bridge = bridge;
        this.context = context;
        this.from = from;
    }

    @Override
    public void run() {
        JsonObject params = new JsonObject();
        params.addProperty("gameId", bridge.gameEngine.getGameId());
        params.addProperty("from", from);
        // sendSync blocks this thread until an answer comes or the 10000 timeout passes.
        LinkPacket answer = SoGameLinkClient.getInstance()
                .sendSync(new LinkPacket("ZtGame.Game.Apk.Get", params.toString().getBytes(StandardCharsets.UTF_8)), 10000);
        // A null answer, a nonzero error code or missing data all give null, and respondPending
        // still receives that null, so waiting callers are answered either way.
        PendingRequest request = answer == null || answer.errorCode != 0 || answer.data == null ? null
                : EventSerializer.deserialize(new String(answer.data, StandardCharsets.UTF_8), PendingRequest.class);
        // The flag is cleared before answering, and a failed fetch leaves the previous lastRequest
        // in place.
        bridge.requesting = false;
        if (request != null) {
            bridge.lastRequest = request;
        }
        bridge.respondPending(request);
    }
}
