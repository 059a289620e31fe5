package com.kwai.framework.cache;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.runtime.AppConfig;

/**
 * The app's cache of server answers: each kept as JSON under its key with the time it expires,
 * in the app's preferences so that it outlives the process. An expired entry reads as missing.
 */
public class CacheManager {
    private static final String PREFERENCES = "response_cache";
    private final Gson gson = new Gson();

    private SharedPreferences preferences() {
        return AppConfig.getApplication().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public <T> void put(String key, T value, Class<T> type, long expireTimeMs) {
        JsonObject entry = new JsonObject();
        entry.addProperty("expire", expireTimeMs);
        entry.add("value", gson.toJsonTree(value, type));
        preferences().edit().putString(key, entry.toString()).apply();
    }

    @Nullable
    public <T> T get(String key, Class<T> type) {
        JsonObject entry = read(key);
        return entry == null ? null : gson.fromJson(entry.get("value"), type);
    }

    public boolean contains(String key) {
        return read(key) != null;
    }

    public void remove(String key) {
        preferences().edit().remove(key).apply();
    }

    @Nullable
    private JsonObject read(String key) {
        String json = preferences().getString(key, null);
        if (json == null) {
            return null;
        }
        JsonObject entry = JsonParser.parseString(json).getAsJsonObject();
        if (entry.get("expire").getAsLong() < System.currentTimeMillis()) {
            remove(key);
            return null;
        }
        return entry;
    }
}
