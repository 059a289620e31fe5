package com.kit.config.switches;

import app.config.RemoteConfig;

/** The server's switches by name (the startup config's values). */
public final class Configs {
    private Configs() {
    }

    public static boolean isEnabled(String key) {
        return RemoteConfig.isEnabled(key);
    }
}
