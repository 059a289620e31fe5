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
 * on the main thread. A message is a JSON object with its "type": "comment", "gift", "redPack",
 * "liveEnd".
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
        public boolean ended;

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
                add(room, seed, "redPacks", "redPack");
                room.ended = seed.has("ended") && seed.get("ended").getAsBoolean();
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
