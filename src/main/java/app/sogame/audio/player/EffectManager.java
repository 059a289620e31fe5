/*
 * Keeps one lazily created sound effect player for the app, built on the "tellefen-effect" base.
 */
package app.sogame.audio.player;

/**
 * The games' sound effects player of the app.
 */
public class EffectManager extends SoundEffectPlayer {
    private static volatile EffectManager instance;

    public EffectManager(String base) {
        super(base);
    }

    /**
     * Double-checked locking: the volatile field and the second null check inside the lock let
     * only one instance be built when threads race.
     */
    public static EffectManager getInstance() {
        if (instance == null) {
            synchronized (EffectManager.class) {
                if (instance == null) {
                    instance = new EffectManager("tellefen-effect");
                }
            }
        }
        return instance;
    }
}
