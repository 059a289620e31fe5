package com.kwai.framework.config.stat;

/** The server's system stat answer. */
public final class StatConfig {
    private StatConfig() {
    }

    /** A new system stat answer came (the user's bound phone among its values). */
    public static class SystemStatResponseUpdateEvent {
    }
}
