/*
 * Listens on a long connection, turns each redPack array item into a RedPacket with its author's
 * user info, and hands it to the callback. start registers this listener and stop removes it, so
 * messages arrive only between the two and a caller must pair them.
 */
package app.live.redpacket.manager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.kwai.framework.model.user.UserInfo;

import app.base.net.connection.ConnectionClient$StateListener;
import app.json.JsonUtils;
import app.live.connection.LongConnection;
import app.model.RedPacket;

/**
 * Reads the room's red packets on show from its long connection ("redPackShow") and hands each to
 * the callback.
 */
public class RedPacketPageHelper implements ConnectionClient$StateListener {
    private final LongConnection connection;
    private final RedPacketCallback callback;

    public RedPacketPageHelper(LongConnection connection, RedPacketCallback callback) {
        this.connection = connection;
        this.callback = callback;
    }

    /** The server's clock as this device knows it. */
    public static long getServerTime() {
        return System.currentTimeMillis();
    }

    public void start() {
        connection.addListener(this);
    }

    public void stop() {
        connection.removeListener(this);
    }

    /** The viewer's own packet (sent or grabbed). */
    public void markPacket(RedPacket packet) {
        packet.mSnatched = true;
    }

    @Override
    public void onMessage(String type, JsonObject message) {
        // Any other message type, or a message without a payload, is ignored, and a payload
        // without redPack is dropped the same way.
        if (!"redPackShow".equals(type) || !message.has("payload")) {
            return;
        }
        JsonObject payload = message.getAsJsonObject("payload");
        if (!payload.has("redPack")) {
            return;
        }
        for (JsonElement element : payload.getAsJsonArray("redPack")) {
            JsonObject item = element.getAsJsonObject();
            // Gson parses the whole item first. The author object is then read by hand, and each
            // of userId, userName and headUrl stays null when absent.
            RedPacket packet = JsonUtils.fromJson(item.toString(), RedPacket.class);
            if (item.has("author")) {
                JsonObject author = item.getAsJsonObject("author");
                UserInfo user = new UserInfo();
                user.mId = author.has("userId") ? author.get("userId").getAsString() : null;
                user.mName = author.has("userName") ? author.get("userName").getAsString() : null;
                user.mHeadUrl = author.has("headUrl") ? author.get("headUrl").getAsString() : null;
                packet.mAuthorUserInfo = user;
            }
            // The callback runs once per array item, in array order, so an empty array never calls
            // it.
            callback.onRedPacket(packet);
        }
    }
}
