/*
 * Forwards every player info callback to the last-frame presenter and returns its result, so the
 * presenter decides whether the event counts as handled.
 */
package app.gamecenter.detail.presenter;

import com.kwai.video.player.IMediaPlayer;

/**
 * Hands the player's info callbacks to the last-frame presenter.
 */
public class LastFrameInfoListener implements IMediaPlayer.OnInfoListener {
    public final GamePhotoLastFramePresenter presenter;

    public LastFrameInfoListener(GamePhotoLastFramePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onInfo(IMediaPlayer player, int what, int extra) {
        return presenter.onPlayerInfo(player, what, extra);
    }
}
