package app.live.audience.player.reconnect;

import app.player.reconnect.ReconnectListener;

/**
 * Told when the live player stalls, and of its reconnection.
 */
public interface LiveListener extends ReconnectListener {
    default void onStallingStart() {
    }

    default void onAudioStallingStart() {
    }
}
