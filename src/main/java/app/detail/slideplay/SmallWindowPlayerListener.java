package app.detail.slideplay;

import android.media.MediaPlayer;

import net.playerlog.PlayerEventListener;

/** The video's first frame shows: the small window records the poster's rect then. */
public class SmallWindowPlayerListener implements PlayerEventListener {
    public final SmallWindowLayoutPresenter presenter;

    public SmallWindowPlayerListener(SmallWindowLayoutPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPlayerEvent(int event) {
        if (event == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            presenter.updatePosterRect();
        }
    }
}
