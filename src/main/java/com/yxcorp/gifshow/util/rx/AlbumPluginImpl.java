/*
 * Backs the album plug-in: it always reports itself available, builds the album page from the
 * given options, and loads the newest media straight from Android's MediaStore.
 */
package com.yxcorp.gifshow.util.rx;

import app.gallery.AlbumHostFragment;
import app.gallery.AlbumOptions;

/**
 * The album: its page shows the device's photos and videos.
 */
public class AlbumPluginImpl implements AlbumPlugin {
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public AlbumHostFragment createAlbumFragment(AlbumOptions options) {
        return AlbumHostFragment.newInstance(options);
    }

    @Override
    public io.reactivex.Observable<java.util.List<com.yxcorp.gifshow.models.QMedia>> load(android.app.Application application, int type, int count) {
        // The query runs on whichever scheduler the caller subscribes on, since fromCallable sets
        // none.
        return io.reactivex.Observable.fromCallable(() -> {
            java.util.List<com.yxcorp.gifshow.models.QMedia> media = new java.util.ArrayList<>();
            // Type 0 reads videos; any other value reads images.
            android.net.Uri uri = type == 0 ? android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            try (android.database.Cursor cursor = application.getContentResolver().query(uri,
                    type == 0 ? new String[]{android.provider.MediaStore.MediaColumns.DATA, android.provider.MediaStore.Video.VideoColumns.DURATION}
                            : new String[]{android.provider.MediaStore.MediaColumns.DATA},
                    null, null, android.provider.MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
                // Rows come newest first by DATE_ADDED, and the loop stops at count items, so a
                // count of 0 or less gives an empty list, as does a null cursor.
                while (cursor != null && cursor.moveToNext() && media.size() < count) {
                    // Index 0 is DATA, the file path; index 1, the duration, is queried only for
                    // videos, so images get 0.
                    media.add(new com.yxcorp.gifshow.models.QMedia(cursor.getString(0),
                            type == 0 ? com.yxcorp.gifshow.models.QMedia.TYPE_VIDEO : com.yxcorp.gifshow.models.QMedia.TYPE_IMAGE,
                            type == 0 ? cursor.getLong(1) : 0));
                }
            } catch (RuntimeException e) {
                // no media store here: no media
            }
            return media;
        });
    }
}
