/*
 * Keeps one app-wide plugin engine. It builds its install manager on first request and indexes
 * loaded plugins both by name and by each class name they hold. onPluginLoaded fills both maps and
 * onPluginRemoved clears the plugin from both, so a lookup by name or by class sees the same
 * plugins after either call.
 */
package com.kwai.plugin.dva;

import android.content.Context;

import com.kwai.plugin.dva.entity.Plugin;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.platform.plugin.core.install.PluginInstaller;
import app.platform.plugin.core.repository.PluginStore;
import app.platform.plugin.core.repository.cache.PluginConfigCache;
import app.plugin.PluginManager;
import app.plugin.PluginService;
import app.runtime.AppConfig;

/**
 * The plugin engine: installs plugins through its install manager and knows the plugins loaded
 * and the classes each of them holds.
 */
public class Dva {
    private static final Dva INSTANCE = new Dva();

    /**
     * Volatile so that the double-checked read in getPluginInstallManager never sees a manager
     * that is only partly built.
     */
    private volatile PluginManager installManager;
    private final Map<String, Plugin> loaded = new ConcurrentHashMap<>();
    /**
     * A class name listed by two plugins maps to whichever was loaded last.
     */
    private final Map<String, Plugin> classOwners = new ConcurrentHashMap<>();

    public static Dva instance() {
        return INSTANCE;
    }

    public PluginService getPluginInstallManager() {
        // The lock is taken only while no manager exists, and the second null check stops two
        // racing threads from each building one.
        if (installManager == null) {
            synchronized (this) {
                if (installManager == null) {
                    Context context = AppConfig.getAppContext();
                    // The manager and its installer share this one store.
                    PluginStore store = new PluginStore(PluginConfigCache.getInstance());
                    installManager = new PluginManager(context, store, new PluginInstaller(context, store));
                }
            }
        }
        return installManager;
    }

    public boolean isLoaded(String name) {
        return loaded.containsKey(name);
    }

    public Plugin getPlugin(String name) {
        return loaded.get(name);
    }

    /**
     * The loaded plugin that holds the class, or null.
     */
    public Plugin getPluginByClass(String className) {
        return classOwners.get(className);
    }

    public void onPluginLoaded(Plugin plugin, Collection<String> classNames) {
        loaded.put(plugin.getName(), plugin);
        for (String className : classNames) {
            classOwners.put(className, plugin);
        }
    }

    public void onPluginRemoved(String name) {
        Plugin plugin = loaded.remove(name);
        if (plugin != null) {
            // Drops by identity every class entry owned by the removed plugin; removing a name
            // that is not loaded changes nothing.
            classOwners.values().removeIf(owner -> owner == plugin);
        }
    }
}
