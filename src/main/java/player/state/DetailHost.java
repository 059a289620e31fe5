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
}
