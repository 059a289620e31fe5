package api.server;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the app's servers' settings endpoints: the settings the data file holds (under
 * the key named for each), none when it holds none.
 */
final class ConfigHandlers implements ApiHandlers.Group {
    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/musicStation/config", (request, store) -> settings(store, "musicStationConfig"));
        handlers.put("/rest/n/system/startup", (request, store) -> settings(store, "startupConfig"));
    }

    static JsonObject settings(DataStore store, String key) {
        JsonObject settings = store.getObject(key);
        synchronized (store) {
            return settings == null ? new JsonObject() : settings.deepCopy();
        }
    }
}
