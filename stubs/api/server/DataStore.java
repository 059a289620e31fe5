package api.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the app's servers' data: the items of the start's data file (the system property
 * "start.data", format in the README), kept as JSON and changed by the requests that change
 * state (a follow, a comment, a like).
 */
public final class DataStore {
    private static DataStore sInstance;

    private final JsonObject root;

    DataStore(JsonObject root) {
        this.root = root;
    }

    /** The store of the data file that "start.data" names; empty without one. */
    public static synchronized DataStore get() {
        if (sInstance == null) {
            sInstance = new DataStore(read(System.getProperty("start.data", "")));
        }
        return sInstance;
    }

    /** Drops the kept state, so the next request reads the data file afresh. */
    public static synchronized void reset() {
        sInstance = null;
    }

    private static JsonObject read(String path) {
        if (path.isEmpty()) {
            return new JsonObject();
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("can't read the data file " + path, e);
        }
    }

    /** The items under the key ("users", "photos", ...), an empty list when the file has none. */
    public synchronized JsonArray list(String key) {
        if (!root.has(key) || !root.get(key).isJsonArray()) {
            root.add(key, new JsonArray());
        }
        return root.getAsJsonArray(key);
    }

    public synchronized JsonObject getObject(String key) {
        JsonElement element = root.get(key);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    /** Keeps the object under the key, replacing what was there. */
    public synchronized void put(String key, JsonObject value) {
        root.add(key, value);
    }

    /** The user with the id, from "users" or the signed-in "currentUser"; null when unknown. */
    public synchronized JsonObject findUser(String userId) {
        for (JsonElement element : list("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.has("user_id") && user.get("user_id").getAsString().equals(userId)) {
                return user;
            }
        }
        JsonObject current = getObject("currentUser");
        if (current != null && current.has("user_id") && current.get("user_id").getAsString().equals(userId)) {
            return current;
        }
        return null;
    }

    /** The user with the id; an error answer when the data has none. */
    public JsonObject requireUser(String userId) throws ApiError {
        JsonObject user = findUser(userId);
        if (user == null) {
            throw new ApiError(ApiHandlers.RESULT_NOT_FOUND, "no user " + userId);
        }
        return user;
    }

    /** The signed-in "currentUser"; a visitor's request is refused (109). */
    public JsonObject requireCurrentUser() throws ApiError {
        JsonObject current = getObject("currentUser");
        if (current == null) {
            throw new ApiError(109, "not signed in");
        }
        return current;
    }
}
