package com.kuaishou.live.player;

/**
 * The slice-stream (.slice) transport: it is started once, on first use.
 */
public final class RavenManager {
    private static boolean initialized;

    private RavenManager() {
    }

    public static synchronized void ensureInit() {
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }
}
