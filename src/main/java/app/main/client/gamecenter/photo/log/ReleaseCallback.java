/*
 * Hands a visit's play log to the logger for upload once the player reports it was released. The
 * upload gets the stored url and a LogUploadCallback that carries the played flag.
 */
package app.main.client.gamecenter.photo.log;

import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.yxcorp.gifshow.gamecenter.gamephoto.log.GamePhotoDetailLogger;

/**
 * Uploads a visit's play log once its player has been released.
 */
public class ReleaseCallback implements KwaiMediaPlayer.OnReleaseListener {
    public final GamePhotoDetailLogger logger;
    public final String url;
    public final boolean hasPlayed;

    public ReleaseCallback(GamePhotoDetailLogger logger, String url, boolean hasPlayed) {
        this.logger = logger;
        this.url = url;
        this.hasPlayed = hasPlayed;
    }

    @Override
    public void onReleased() {
        // A new callback is made on each release, holding the same hasPlayed flag and logger this
        // object was built with.
        logger.upload(url, new LogUploadCallback(hasPlayed, logger));
    }
}
