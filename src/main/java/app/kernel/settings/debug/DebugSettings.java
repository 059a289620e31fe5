package app.kernel.settings.debug;

import app.common.core.prefs.store.PreferenceHolder;

/**
 * Switches a developer sets on the debug page, kept in the app's preferences.
 */
public final class DebugSettings {
    private DebugSettings() {
    }

    /** Lets the memory album download run without a campaign config. */
    public static boolean isMemoryDebugEnabled() {
        return PreferenceHolder.preferences.getBoolean("debug_memory_enabled", false);
    }
}
