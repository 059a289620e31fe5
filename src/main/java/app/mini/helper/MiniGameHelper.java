package app.mini.helper;

import com.yxcorp.gifshow.mini.MiniPlugin;

import app.availability.PluginManager;

/**
 * Whether the mini programs can be used, and loading a game's mini program ahead.
 */
public final class MiniGameHelper {
    private MiniGameHelper() {
    }

    public static boolean isEnabled() {
        return PluginManager.get(MiniPlugin.class).isAvailable();
    }

    public static void preload(String appId) {
        PluginManager.get(MiniPlugin.class).preload(appId);
    }
}
