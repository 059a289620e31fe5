/*
 * Combines the config cache, read afresh on every lookup, with an in-memory map of installed
 * plugins keyed by name. The installed entries are guarded by the store's lock and last only as
 * long as the process.
 */
package app.platform.plugin.core.repository;

import com.kwai.plugin.dva.repository.model.PluginConfig;
import com.kwai.plugin.dva.repository.model.PluginInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.platform.plugin.core.repository.cache.PluginConfigCache;

/**
 * The plugins the app can have (their configs, kept in the config cache) and the ones installed.
 */
public class PluginStore {
    public final PluginConfigCache repository;
    /**
     * LinkedHashMap keeps install order for getInstalledInfos; a second put under the same name
     * replaces the value but keeps its first position.
     */
    private final Map<String, PluginInfo> installed = new LinkedHashMap<>();

    public PluginStore(PluginConfigCache repository) {
        this.repository = repository;
    }

    public List<PluginConfig> getConfigs() {
        return repository.loadConfigs();
    }

    /**
     * Scans the configs in order and returns the first with that name, or null when none matches.
     */
    public PluginConfig getConfig(String name) {
        for (PluginConfig config : getConfigs()) {
            if (config.name.equals(name)) {
                return config;
            }
        }
        return null;
    }

    public synchronized List<PluginInfo> getInstalledInfos() {
        return new ArrayList<>(installed.values());
    }

    public synchronized PluginInfo getInstalledInfo(String name) {
        return installed.get(name);
    }

    public synchronized void putInstalledInfo(PluginInfo info) {
        installed.put(info.name, info);
    }

    public synchronized void removeInstalledInfo(String name) {
        installed.remove(name);
    }
}
