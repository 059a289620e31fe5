/*
 * Runnable that stops either the media player or the sound pool stream played last, chosen by the
 * event's isBackground flag.
 */
package app.sogame.audio.player;

import app.core.feature.gamecenter.minigame.playstation.event.StopEffectEvent;

/**
 * Stops the background music, or the sound played last.
 */
public class StopEffectTask implements Runnable {
    public final EffectManager manager;
    public final StopEffectEvent event;

    public StopEffectTask(EffectManager manager, StopEffectEvent event) {
        this.manager = manager;
        this.event = event;
    }

    @Override
    public void run() {
        // An IllegalStateException from either player is swallowed, so a stop in the wrong state
        // does nothing.
        try {
            // A lastStreamId of -1 counts as no stream played, and then nothing is stopped.
            if (event.isBackground) {
                manager.getMediaPlayer().stop();
            } else if (manager.lastStreamId != -1) {
                manager.getSoundPool().stop(manager.lastStreamId);
            }
        } catch (IllegalStateException e) {
            // the player was not playing
        }
    }
}
