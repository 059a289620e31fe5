package player.state;

import android.view.View;

/** The page that hosts a photo's detail presenters: its root view and whether it plays. */
public interface DetailHost {
    View getRootView();

    default boolean isPlaying() {
        return false;
    }

    default boolean isPlayInBackground() {
        return false;
    }

    /** A music sheet's play list, the music tag it came from, its play state, settings and player. */
    default app.musicsheet.playlist.MusicPlayList getMusicPlayList() {
        return null;
    }

    default app.musicsheet.tag.MusicTagInfo getMusicTagInfo() {
        return null;
    }

    default Object getHostState() {
        return null;
    }

    default Object getHostConfig() {
        return null;
    }

    default app.slideplay.player.PlayerController getPlayerController() {
        return null;
    }
}
