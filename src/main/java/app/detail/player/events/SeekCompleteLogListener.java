package app.detail.player.events;

import com.kwai.video.player.IMediaPlayer;

/** A seek ended: its direction is logged against the position played before it, then that position moves on. */
public class SeekCompleteLogListener implements IMediaPlayer.OnSeekCompleteListener {
    public final DetailPlayerLogPresenter presenter;

    public SeekCompleteLogListener(DetailPlayerLogPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSeekComplete(IMediaPlayer player) {
        presenter.updateSeekDirection(player);
        presenter.lastPosition = player.getCurrentPosition();
    }
}
