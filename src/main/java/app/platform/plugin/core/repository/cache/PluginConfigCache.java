/*
 * Keeps a list of plugin configs as one JSON string in a private preferences file, read and
 * written whole with Gson through the single shared instance. Every method is synchronized on that
 * instance, so putConfig's read, replace and write happen as one step for callers in this process.
 */
package app.platform.plugin.core.repository.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kwai.plugin.dva.repository.model.PluginConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.runtime.AppConfig;

/**
 * The plugin configs the app knows, kept in its preferences as JSON.
 */
public class PluginConfigCache {
    private static final PluginConfigCache INSTANCE = new PluginConfigCache();
    private static final String KEY = "plugin_configs";

    public static PluginConfigCache getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        // The preferences are looked up on each call through the app context, so that context must
        // be set before first use.
        return AppConfig.getAppContext().getSharedPreferences("dva_plugin_configs", Context.MODE_PRIVATE);
    }

    public synchronized List<PluginConfig> loadConfigs() {
        String json = preferences().getString(KEY, null);
        if (json == null) {
            return new ArrayList<>();
        }
        List<PluginConfig> configs = new Gson().fromJson(json, new TypeToken<List<PluginConfig>>() {
        }.getType());
        // Gson can return null, for example for a stored JSON null; an empty list is returned in
        // its place.
        return configs == null ? new ArrayList<>() : configs;
    }

    public synchronized void saveConfigs(List<PluginConfig> configs) {
        preferences().edit().putString(KEY, new Gson().toJson(configs)).apply();
    }

    /**
     * Keeps the config, in place of any config of the same name.
     */
    public synchronized void putConfig(PluginConfig config) {
        List<PluginConfig> configs = loadConfigs();
        // Every config of that name is removed, not only the first, and the new one is then
        // appended, so it ends up last in the list.
        for (Iterator<PluginConfig> it = configs.iterator(); it.hasNext(); ) {
            if (it.next().name.equals(config.name)) {
                it.remove();
            }
        }
        configs.add(config);
        saveConfigs(configs);
    }
}
