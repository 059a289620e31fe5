/*
 * Runnable that pauses either the media player or the sound pool stream played last, chosen by the
 * event's isBackground flag.
 */
package app.sogame.audio.player;

import app.core.feature.gamecenter.minigame.playstation.event.PauseEffectEvent;

/**
 * Pauses the background music, or the sound played last.
 */
public class PauseEffectTask implements Runnable {
    public final EffectManager manager;
    public final PauseEffectEvent event;

    public PauseEffectTask(EffectManager manager, PauseEffectEvent event) {
        this.manager = manager;
        this.event = event;
    }

    @Override
    public void run() {
        // An IllegalStateException from either player is swallowed, so a pause in the wrong state
        // does nothing.
        try {
            // A lastStreamId of -1 counts as no stream played, and then nothing is paused.
            if (event.isBackground) {
                manager.getMediaPlayer().pause();
            } else if (manager.lastStreamId != -1) {
                manager.getSoundPool().pause(manager.lastStreamId);
            }
        } catch (IllegalStateException e) {
            // the player was not playing
        }
    }
}
