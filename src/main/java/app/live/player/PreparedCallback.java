package app.live.player;

import com.kwai.video.player.IMediaPlayer;

/**
 * The live player's stream was prepared: it can play, and its stats start.
 */
public class PreparedCallback implements IMediaPlayer.OnPreparedListener {
    public final LivePlayer player;

    public PreparedCallback(LivePlayer player) {
        this.player = player;
    }

    @Override
    public void onPrepared(IMediaPlayer mediaPlayer) {
        player.playable = true;
        player.prepared = true;
        player.onStreamStarted();
        if (!player.blocked && player.autoStart) {
            player.notifyPlayStarted();
            player.notifyListenersStarted();
        }
    }
}
