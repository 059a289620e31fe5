package app.framework.module.debug;

import framework.debug.DebugPrefs;

/** The developer switches kept in the debug preferences ("true" turns one on). */
public final class DebugFlags {
    private DebugFlags() {
    }

    public static boolean isEnabled(String key) {
        return Boolean.parseBoolean(DebugPrefs.getString(key));
    }
}
