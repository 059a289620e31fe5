package app.search.music;

import com.kwai.video.player.IKwaiMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** Plays the music results of a page, one at a time; its callbacks hear when it stops. */
public class SearchMusicPlayer {
    public final List<Runnable> callbacks = new ArrayList<>();
    public IKwaiMediaPlayer player;

    public void stop() {
        if (player != null) {
            player.pause();
        }
        for (Runnable callback : new ArrayList<>(callbacks)) {
            callback.run();
        }
    }
}
