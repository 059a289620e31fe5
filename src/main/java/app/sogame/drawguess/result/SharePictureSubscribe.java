/*
 * Body of an Rx Observable that makes one blocking share request over the link client, emits a
 * single Boolean and then completes. The request carries the room and user ids as a JSON object,
 * encoded as UTF-8 bytes inside a LinkPacket. Because sendSync blocks, whichever thread the
 * observable is subscribed on does the waiting.
 */
package app.sogame.drawguess.result;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import app.core.main.game.sogame.SoGameLinkClient;
import app.ext.link.signal.packet.LinkPacket;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Asks the game server to share a player's drawing of the room ("ZtGame.DrawGuess.Picture.Share");
 * true when it did.
 */
public class SharePictureSubscribe implements ObservableOnSubscribe<Boolean> {
    public final String roomId;
    public final String userId;

    public SharePictureSubscribe(String roomId, String userId) {
        this.roomId = roomId;
        this.userId = userId;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) {
        JsonObject params = new JsonObject();
        params.addProperty("roomId", roomId);
        params.addProperty("userId", userId);
        LinkPacket answer = SoGameLinkClient.getInstance()
                .sendSync(new LinkPacket("ZtGame.DrawGuess.Picture.Share", params.toString().getBytes(StandardCharsets.UTF_8)), 10000);
        // Both no reply (null) and any non-zero errorCode emit false instead of an error.
        emitter.onNext(answer != null && answer.errorCode == 0);
        emitter.onComplete();
    }
}
