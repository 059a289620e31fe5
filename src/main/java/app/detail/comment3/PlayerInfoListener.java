/*
 * Reacts to the player's info callbacks. Only the rendering-start info reaches the presenter's
 * attach log.
 */
package app.detail.comment3;

/**
 * Logs the player's attach when the video's first frame shows.
 */
public class PlayerInfoListener implements com.kwai.video.player.IMediaPlayer.OnInfoListener {
    private final DetailEventPresenter presenter;

    public PlayerInfoListener(DetailEventPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onInfo(com.kwai.video.player.IMediaPlayer player, int what, int extra) {
        if (what == com.kwai.video.player.IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            presenter.logPlayerAttached();
        }
        // Returning false reports the info as not handled here.
        return false;
    }
}
