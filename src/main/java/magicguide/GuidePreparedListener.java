/*
 * Forwards the player's prepared callback, together with its URL, to the presenter, which attaches
 * any pending surface and starts playback.
 */
package magicguide;

import com.kwai.video.player.IMediaPlayer;

/**
 * Starts the guide's video once it is prepared.
 */
public class GuidePreparedListener implements IMediaPlayer.OnPreparedListener {
    public final MagicGuidePresenter presenter;
    public final String url;

    public GuidePreparedListener(MagicGuidePresenter presenter, String url) {
        this.presenter = presenter;
        this.url = url;
    }

    @Override
    public void onPrepared(IMediaPlayer player) {
        presenter.onPlayerPrepared(url, player);
    }
}
