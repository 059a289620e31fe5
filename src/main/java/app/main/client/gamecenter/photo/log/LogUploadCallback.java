package app.main.client.gamecenter.photo.log;

import com.yxcorp.gifshow.gamecenter.gamephoto.log.GamePhotoDetailLogger;

import app.core.utility.Logger;

/**
 * Notes that a visit's play log went out, and whether the video had played.
 */
public class LogUploadCallback implements GamePhotoDetailLogger.UploadCallback {
    public final boolean hasPlayed;
    public final GamePhotoDetailLogger logger;

    public LogUploadCallback(boolean hasPlayed, GamePhotoDetailLogger logger) {
        this.hasPlayed = hasPlayed;
        this.logger = logger;
    }

    @Override
    public void onUploaded() {
        Logger.info("GamePhotoLog", "uploaded, played=" + hasPlayed);
    }
}
