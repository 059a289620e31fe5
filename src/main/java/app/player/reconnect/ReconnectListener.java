package app.player.reconnect;

import com.kuaishou.android.live.model.QLivePlayConfig;

/**
 * Told of the live player's reconnection: its start, the new play config, success and failure.
 */
public interface ReconnectListener {
    default void onReconnectStart() {
    }

    default void onPlayConfigUpdated(QLivePlayConfig newConfig, QLivePlayConfig oldConfig) {
    }

    default void onReconnected(QLivePlayConfig config) {
    }

    default void onError(Throwable error) {
    }
}
