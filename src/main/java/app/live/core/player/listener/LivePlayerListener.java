package app.live.core.player.listener;

import app.live.audience.player.reconnect.LiveListener;

/**
 * A listener of the live player's stalls and reconnection.
 */
public abstract class LivePlayerListener implements LiveListener {
    @Override
    public void onStallingStart() {
    }

    @Override
    public void onAudioStallingStart() {
    }
}
