/*
 * Runnable that calls the given sound player's resume method when run, so a resume can be posted
 * as a task.
 */
package app.sogame.audio.player;

/**
 * Goes on with the background music.
 */
public class ResumeEffectTask implements Runnable {
    public final SoundEffectPlayer player;

    public ResumeEffectTask(SoundEffectPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.resume();
    }
}
