package app.story.detail.video;

import com.kwai.video.player.IMediaPlayer;

/** The player's info (first frame, buffering) drives the cover and spinner. */
public class InfoListener implements IMediaPlayer.OnInfoListener {
    private final StoryVideoPresenter presenter;

    public InfoListener(StoryVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onInfo(IMediaPlayer player, int what, int extra) {
        return presenter.onPlayerInfo(player, what, extra);
    }
}
