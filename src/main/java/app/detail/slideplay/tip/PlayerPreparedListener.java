package app.detail.slideplay.tip;

import com.kwai.video.player.IMediaPlayer;

/**
 * The photo's video is ready: it resumes where the viewer last left this episode.
 */
public class PlayerPreparedListener implements IMediaPlayer.OnPreparedListener {
    private final DetailPlayerPresenter presenter;

    public PlayerPreparedListener(DetailPlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPrepared(IMediaPlayer mediaPlayer) {
        presenter.seekToLastSeen(mediaPlayer);
    }
}
