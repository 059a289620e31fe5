package app.live.audience.player.listener;

import app.live.player.LivePlayer;

/**
 * Told when the live player plays the sound only.
 */
public interface AudioOnlyListener {
    void onAudioOnlyStarted(LivePlayer player);
}
