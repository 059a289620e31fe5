package com.kwai.framework.player.multisource;

/**
 * Switches a player between a feed's sources (its cdn urls) when one fails.
 */
public final class PlaySourceSwitcher {
    private PlaySourceSwitcher() {
    }

    /**
     * No source was left to switch to; the code says why.
     */
    public static class PlaySourceSwitchException extends Exception {
        public final int code;

        public PlaySourceSwitchException(int code) {
            super("play source switch failed: " + code);
            this.code = code;
        }
    }
}
