package net.common.plugin.loading;

/**
 * Records which plug-in libraries are being loaded.
 */
public class PluginLoadingRecorder {

    public static void markLoading(PluginLoadingState state, String libName) {
        state.loading.add(libName);
    }
}
