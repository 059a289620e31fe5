package app.detail.preload;

import com.yxcorp.gifshow.entity.QPhoto;

import app.detail.player.PlayerPreloader;

/** Starts loading a photo's video before its detail page opens. */
public class DetailPhotoPreloader {
    public static void preload(QPhoto photo) {
        if (photo != null) {
            PlayerPreloader.preload(photo.getEntity());
        }
    }
}
