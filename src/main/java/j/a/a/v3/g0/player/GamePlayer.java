package j.a.a.v3.g0.player;

import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.kwai.video.player.IKwaiMediaPlayer;

import base.media.PlayerWrapper;

/**
 * The player of a game video: the app's player over the SDK's, with the media player in use
 * (this one while it plays the video, none once it has been released).
 */
public class GamePlayer extends PlayerWrapper {
    public KwaiMediaPlayer mediaPlayer;

    public GamePlayer(IKwaiMediaPlayer player) {
        super(player);
        this.mediaPlayer = this;
    }
}
