package com.yxcorp.gifshow.plugin.impl.record;

import app.live.tab.icon.RecordModuleConfig;
import android.app.Activity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.availability.AvailabilityChecker;

/**
 * The camera: its record page and modes.
 */
public interface RecordPlugin extends AvailabilityChecker {
    /** A bubble to tell of the album's newest video over the post button. */
    default com.yxcorp.gifshow.camera.record.album.INewVideoBubble newAlbumNewVideoBubble() {
        return new app.main.core.camera.album.NewVideoBubbleImpl();
    }

    boolean isCameraActivity(Activity activity);

    boolean isScreenSupportFrame(Activity activity);

    /** The record modes the camera offers as tabs. */
    RecordModuleConfig getRecordModuleConfig();

    /**
     * Opens the album to pick a video to publish with the caption and tag (a game's video: its
     * video context names the game).
     */
    void startAlbumActivityWithCaption(com.yxcorp.gifshow.activity.GifshowActivity activity, String caption, String tag,
            com.yxcorp.gifshow.camerasdk.model.VideoContext context, boolean fromGame);

    /**
     * A record mode of the camera page (the callers use 0 to 5; 3 and 5 have no tab).
     */
    @IntDef({0, 1, 2, 3, 4, 5})
    @Retention(RetentionPolicy.SOURCE)
    @interface RecordMode {
    }
}
