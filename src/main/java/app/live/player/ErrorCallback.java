package app.live.player;

import com.kwai.video.player.IMediaPlayer;

/**
 * The stream failed to play: the player is released and asks the server for the stream again.
 */
public class ErrorCallback implements IMediaPlayer.OnErrorListener {
    public final LivePlayer player;

    public ErrorCallback(LivePlayer player) {
        this.player = player;
    }

    @Override
    public boolean onError(IMediaPlayer mediaPlayer, int what, int extra) {
        player.releaseOnError(false);
        return true;
    }
}
