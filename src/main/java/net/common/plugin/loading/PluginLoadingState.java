package net.common.plugin.loading;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The plug-in libraries that are being loaded now.
 */
public class PluginLoadingState {
    public static final PluginLoadingState INSTANCE = new PluginLoadingState();

    public final Set<String> loading = ConcurrentHashMap.newKeySet();
}
