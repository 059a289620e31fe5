package com.yxcorp.gifshow.gamecenter.gamephoto.log;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.yxcorp.gifshow.log.PhotoDetailLogger;

import app.gamecenter.model.PhotoModel;
import app.log.ClientLogger;

/**
 * The play log of one visit to a game video: the detail logger's times and counters for a game
 * center video, uploaded as the video's stat event when the visit ends.
 */
public class GamePhotoDetailLogger extends PhotoDetailLogger {
    /** Told once the log has gone out. */
    public interface UploadCallback {
        void onUploaded();
    }

    public PhotoModel gamePhoto;

    @Override
    public GamePhotoDetailLogger setReferUrlPackage(ClientEvent.UrlPackage referUrlPackage) {
        super.setReferUrlPackage(referUrlPackage);
        return this;
    }

    public GamePhotoDetailLogger setPhoto(PhotoModel photo) {
        this.gamePhoto = photo;
        return this;
    }

    @Override
    public ClientContent.ContentPackage buildContentPackage() {
        ClientContent.ContentPackage contentPackage = super.buildContentPackage();
        if (gamePhoto != null) {
            contentPackage.photoPackage.identity = gamePhoto.getId();
            contentPackage.photoPackage.sAuthorId = gamePhoto.mUserId;
        }
        return contentPackage;
    }

    public long getFirstFrameTimeMs() {
        return getFirstFrameDurationMs();
    }

    /** Writes the visit's video stat event for the page at url. */
    public void upload(String url, UploadCallback callback) {
        ClientLogger.logStatPackage("game_video_stat", gamePhoto != null ? gamePhoto.getId() : null, url,
                "enter", getEnterTime(), "play", getActualPlayDuration(),
                "background", getCurrentPageBackgroundDuration(), "comment_stay", getCommentStayDuration());
        if (callback != null) {
            callback.onUploaded();
        }
    }
}
