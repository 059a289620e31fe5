package api.server;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the live rooms' long-connection server (the live and IM signal server can't be had
 * here). It keeps each live stream's room: its comments, gifts and red packets, first those of the
 * data file's live stream ("room": {"comments", "gifts", "redPacks"}), then those that requests
 * add. A subscriber to a room is sent the room's messages so far, then each new one, as it comes,
 * on the main thread. A message is a JSON object with its "type": "comment", "gift", "liveEnd", or for
 * red packets those the room's message dispatcher reads: "signal" (a red packet sent or grabbed, in
 * its "payload"), "redPackShow" (payload type 680: the packets on show, each shown at once and for
 * ten minutes) and "redPackToken" (681: each packet's token may be asked for a second after); the
 * room's campaign pendants ("pendants") as "activityPendant" (840); its comment settings
 * ("commentConfig") as "commentConfig"; its PK rank game's scores ("pkScores") as "pkRankGameScore" (389); its auction's signals as "merchantSignal".
 */
public final class LiveRoomServer {
    private static LiveRoomServer sInstance;

    private final Map<String, Room> rooms = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Receives a room's messages. */
    public interface Subscriber {
        void onMessage(JsonObject message);
    }

    /** A live stream's room. */
    public static final class Room {
        public final String liveStreamId;
        public final List<JsonObject> messages = new ArrayList<>();
        public final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();
        /** The red packets: "id", "user", "coins", "count", and "left", "coinsLeft", "grabbedBy" (each grabber's coins) as grabbed. */
        public final List<JsonObject> redPacks = new ArrayList<>();
        public boolean ended;
        /** The room's comment settings ("commentConfig": LiveCommentConfig's fields), or null. */
        public JsonObject commentConfig;

        Room(String liveStreamId) {
            this.liveStreamId = liveStreamId;
        }
    }

    public static synchronized LiveRoomServer get() {
        if (sInstance == null) {
            sInstance = new LiveRoomServer();
        }
        return sInstance;
    }

    /** Forgets the rooms, so the next subscription reads the data file afresh. */
    public static synchronized void reset() {
        sInstance = null;
    }

    /** The room of the stream, seeded from the data file on first use. */
    public synchronized Room room(String liveStreamId) {
        Room room = rooms.get(liveStreamId);
        if (room == null) {
            room = new Room(liveStreamId);
            JsonObject seed = findRoomSeed(liveStreamId);
            if (seed != null) {
                add(room, seed, "comments", "comment");
                add(room, seed, "gifts", "gift");
                if (seed.has("redPacks")) {
                    addRedPacks(room, seed.getAsJsonArray("redPacks"));
                }
                if (seed.has("pendants")) {
                    for (JsonElement pendant : seed.getAsJsonArray("pendants")) {
                        room.messages.add(typed("activityPendant", 840, pendant.getAsJsonObject().deepCopy()));
                    }
                }
                if (seed.has("pkScores")) {
                    for (JsonElement score : seed.getAsJsonArray("pkScores")) {
                        room.messages.add(pkScore(score.getAsJsonObject()));
                    }
                }
                if (seed.has("sandeapy")) {
                    room.messages.add(AuctionHandlers.openSignal(seed.getAsJsonObject("sandeapy")));
                }
                room.ended = seed.has("ended") && seed.get("ended").getAsBoolean();
                if (seed.has("commentConfig")) {
                    room.commentConfig = seed.getAsJsonObject("commentConfig").deepCopy();
                    JsonObject config = room.commentConfig.deepCopy();
                    config.addProperty("type", "commentConfig");
                    room.messages.add(0, config);
                }
            }
            rooms.put(liveStreamId, room);
        }
        return room;
    }

    private static void add(Room room, JsonObject seed, String key, String type) {
        if (!seed.has(key)) {
            return;
        }
        for (JsonElement element : seed.getAsJsonArray(key)) {
            JsonObject message = element.getAsJsonObject().deepCopy();
            message.addProperty("type", type);
            room.messages.add(message);
        }
    }

    private static void addRedPacks(Room room, JsonArray packs) {
        for (JsonElement element : packs) {
            JsonObject pack = element.getAsJsonObject().deepCopy();
            int count = pack.has("count") ? pack.get("count").getAsInt() : 1;
            pack.addProperty("left", count);
            pack.addProperty("coinsLeft", pack.has("coins") ? pack.get("coins").getAsLong() : 0);
            pack.add("grabbedBy", new JsonObject());
            room.redPacks.add(pack);
            room.messages.add(redPackSent(pack.getAsJsonObject("user")));
        }
        long now = System.currentTimeMillis();
        room.messages.add(redPackShow(room, now));
        JsonArray tokens = new JsonArray();
        for (JsonObject pack : room.redPacks) {
            JsonObject token = new JsonObject();
            token.addProperty("redPackId", pack.get("id").getAsString());
            token.addProperty("deadline", now + 1000);
            tokens.add(token);
        }
        JsonObject payload = new JsonObject();
        payload.add("token", tokens);
        room.messages.add(typed("redPackToken", 681, payload));
    }

    /** The signal (payload type 0) that the user sent a red packet. */
    private static JsonObject redPackSent(JsonObject sender) {
        JsonObject info = new JsonObject();
        info.addProperty("sendType", 1);
        info.add("sendUserInfo", signalUser(sender));
        return redPackSignal("redPackSendInfo", info);
    }

    /** A red packet's signal (payload type 0) holding its one info under the given key. */
    private static JsonObject redPackSignal(String key, JsonObject info) {
        JsonArray infos = new JsonArray();
        infos.add(info);
        JsonObject payload = new JsonObject();
        payload.add(key, infos);
        return typed("signal", 0, payload);
    }

    /** The red packets of the room not yet emptied, as shown to the audience (payload type 680). */
    static JsonObject redPackShow(Room room, long now) {
        JsonArray shown = new JsonArray();
        for (JsonObject pack : room.redPacks) {
            if (pack.get("left").getAsInt() <= 0) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("redPackId", pack.get("id").getAsString());
            item.addProperty("showTime", now);
            item.addProperty("grabTime", now);
            item.addProperty("showDeadline", now + 10 * 60 * 1000L);
            item.addProperty("ksCoin", pack.has("coins") ? pack.get("coins").getAsLong() : 0);
            item.add("author", signalUser(pack.getAsJsonObject("user")));
            shown.add(item);
        }
        JsonObject payload = new JsonObject();
        payload.add("redPack", shown);
        payload.addProperty("totalRedPackCount", shown.size());
        payload.addProperty("totalRedPackMaxDisplayCount", 3);
        return typed("redPackShow", 680, payload);
    }

    /** A PK rank game's score (389): its deadline is "durationMs" from now, server time. */
    static JsonObject pkScore(JsonObject seed) {
        JsonObject payload = seed.deepCopy();
        payload.remove("durationMs");
        payload.addProperty("deadline", System.currentTimeMillis() + (seed.has("durationMs") ? seed.get("durationMs").getAsLong() : 0));
        return typed("pkRankGameScore", 389, payload);
    }

    static JsonObject typed(String type, int payloadType, JsonObject payload) {
        JsonObject message = new JsonObject();
        message.addProperty("type", type);
        if (payloadType != 0) {
            message.addProperty("payloadType", payloadType);
        }
        message.add("payload", payload);
        return message;
    }

    /** A user of the data file as the signals carry users. */
    static JsonObject signalUser(JsonObject user) {
        JsonObject signal = new JsonObject();
        if (user != null) {
            signal.addProperty("userId", user.has("user_id") ? user.get("user_id").getAsString() : "");
            signal.addProperty("userName", user.has("user_name") ? user.get("user_name").getAsString() : "");
            signal.addProperty("headUrl", user.has("headurl") ? user.get("headurl").getAsString() : "");
        }
        return signal;
    }

    /**
     * The viewer grabs from the room's red packet: an even share of the coins left (the last grab
     * takes the rest), once per viewer; 0 when it is empty or was grabbed by the viewer before (whose
     * share {@link #share} tells). The room is told of the grab and, when the packet is emptied, of the
     * packets still on show.
     */
    public long grab(String liveStreamId, String redPackId, JsonObject grabber) {
        Room room = room(liveStreamId);
        JsonObject pack = null;
        long coins;
        synchronized (this) {
            for (JsonObject candidate : room.redPacks) {
                if (candidate.get("id").getAsString().equals(redPackId)) {
                    pack = candidate;
                }
            }
            if (pack == null) {
                return -1;
            }
            String grabberId = grabber != null && grabber.has("user_id") ? grabber.get("user_id").getAsString() : "";
            JsonObject grabbedBy = pack.getAsJsonObject("grabbedBy");
            int left = pack.get("left").getAsInt();
            if (left <= 0 || grabbedBy.has(grabberId)) {
                return 0;
            }
            long coinsLeft = pack.get("coinsLeft").getAsLong();
            coins = left == 1 ? coinsLeft : coinsLeft / left;
            pack.addProperty("left", left - 1);
            pack.addProperty("coinsLeft", coinsLeft - coins);
            grabbedBy.addProperty(grabberId, coins);
        }
        JsonObject info = new JsonObject();
        info.add("sendUserInfo", signalUser(pack.getAsJsonObject("user")));
        info.add("grabUserInfo", signalUser(grabber));
        publishMessage(room, redPackSignal("redPackGrabInfo", info));
        if (pack.get("left").getAsInt() == 0) {
            publishMessage(room, redPackShow(room, System.currentTimeMillis()));
        }
        return coins;
    }

    /** The coins the viewer got from the room's red packet, 0 when none. */
    public synchronized long share(String liveStreamId, String redPackId, JsonObject viewer) {
        String viewerId = viewer != null && viewer.has("user_id") ? viewer.get("user_id").getAsString() : "";
        for (JsonObject pack : room(liveStreamId).redPacks) {
            if (pack.get("id").getAsString().equals(redPackId) && pack.getAsJsonObject("grabbedBy").has(viewerId)) {
                return pack.getAsJsonObject("grabbedBy").get(viewerId).getAsLong();
            }
        }
        return 0;
    }

    /**
     * A viewer's red packet sent to the room: kept for grabs (shown at once, for ten minutes), and
     * who sent it and the packets on show with it kept for those who come later. Neither is sent to
     * the connections on now: they are this machine's signed-in viewer, the sender, whose room tells
     * and shows it itself. Answers the packet as the audience sees it.
     */
    public JsonObject sendRedPack(String liveStreamId, JsonObject sender, long coins, int count) {
        Room room = room(liveStreamId);
        JsonObject pack = new JsonObject();
        synchronized (this) {
            pack.addProperty("id", "rp-" + liveStreamId + "-" + (room.redPacks.size() + 1));
            pack.add("user", sender.deepCopy());
            pack.addProperty("coins", coins);
            pack.addProperty("count", count);
            pack.addProperty("left", count);
            pack.addProperty("coinsLeft", coins);
            pack.add("grabbedBy", new JsonObject());
            room.redPacks.add(pack);
            room.messages.add(redPackSent(sender));
            room.messages.add(redPackShow(room, System.currentTimeMillis()));
        }
        long now = System.currentTimeMillis();
        JsonObject shown = new JsonObject();
        shown.addProperty("redPackId", pack.get("id").getAsString());
        shown.addProperty("grabTime", now);
        shown.addProperty("showDeadline", now + 10 * 60 * 1000L);
        shown.addProperty("ksCoin", coins);
        return shown;
    }

    private void publishMessage(Room room, JsonObject message) {
        synchronized (this) {
            room.messages.add(message);
        }
        for (Subscriber subscriber : room.subscribers) {
            handler.post(() -> subscriber.onMessage(message.deepCopy()));
        }
    }

    private static JsonObject findRoomSeed(String liveStreamId) {
        DataStore store = DataStore.get();
        JsonArray streams = store.list("liveStreams");
        for (JsonElement element : streams) {
            JsonObject feed = element.getAsJsonObject();
            JsonObject live = feed.getAsJsonObject("live");
            if (live != null && live.has("liveStreamId") && live.get("liveStreamId").getAsString().equals(liveStreamId)) {
                return feed.has("room") ? feed.getAsJsonObject("room") : new JsonObject();
            }
        }
        return null;
    }

    /** Subscribes to the room: its messages so far are sent at once, then each new one. */
    public void subscribe(String liveStreamId, Subscriber subscriber) {
        Room room = room(liveStreamId);
        List<JsonObject> sofar;
        synchronized (this) {
            room.subscribers.add(subscriber);
            sofar = new ArrayList<>(room.messages);
        }
        handler.post(() -> {
            for (JsonObject message : sofar) {
                if (room.subscribers.contains(subscriber)) {
                    subscriber.onMessage(message.deepCopy());
                }
            }
            if (room.ended && room.subscribers.contains(subscriber)) {
                JsonObject end = new JsonObject();
                end.addProperty("type", "liveEnd");
                subscriber.onMessage(end);
            }
        });
    }

    public void unsubscribe(String liveStreamId, Subscriber subscriber) {
        Room room;
        synchronized (this) {
            room = rooms.get(liveStreamId);
        }
        if (room != null) {
            room.subscribers.remove(subscriber);
        }
    }

    /** Adds a message of the type to the room and sends it to the room's subscribers. */
    public JsonObject publish(String liveStreamId, String type, JsonObject message) {
        Room room = room(liveStreamId);
        JsonObject stored = message.deepCopy();
        stored.addProperty("type", type);
        synchronized (this) {
            room.messages.add(stored);
        }
        for (Subscriber subscriber : room.subscribers) {
            handler.post(() -> subscriber.onMessage(stored.deepCopy()));
        }
        return stored;
    }

    /** The room's messages of the type, in the order they came. */
    public synchronized List<JsonObject> messages(String liveStreamId, String type) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject message : room(liveStreamId).messages) {
            if (type.equals(message.get("type").getAsString())) {
                result.add(message);
            }
        }
        return result;
    }
}
