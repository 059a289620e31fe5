package app.sogame.audio.player;

/**
 * Stops every sound: the background music and the effects.
 */
public class StopAllEffectsTask implements Runnable {
    public final EffectManager manager;

    public StopAllEffectsTask(EffectManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.getSoundPool().autoPause();
        try {
            manager.getMediaPlayer().stop();
        } catch (IllegalStateException e) {
            // the player was not playing
        }
    }
}
