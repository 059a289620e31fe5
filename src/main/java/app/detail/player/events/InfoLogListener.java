package app.detail.player.events;

import com.kwai.video.player.IMediaPlayer;

/** Each report of the playing video records the position it has reached, for the next seek's direction. */
public class InfoLogListener implements IMediaPlayer.OnInfoListener {
    public final DetailPlayerLogPresenter presenter;

    public InfoLogListener(DetailPlayerLogPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onInfo(IMediaPlayer player, int what, int extra) {
        presenter.lastPosition = player.getCurrentPosition();
        return false;
    }
}
