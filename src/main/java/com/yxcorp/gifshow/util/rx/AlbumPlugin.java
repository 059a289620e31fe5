package com.yxcorp.gifshow.util.rx;

import app.availability.AvailabilityChecker;

/**
 * The album: picking local photos and videos.
 */
public interface AlbumPlugin extends AvailabilityChecker {
    /** The album page, opened with the options. */
    app.gallery.AlbumHostFragment createAlbumFragment(app.gallery.AlbumOptions options);

    /**
     * The device album's newest media, newest first: videos (type 0) or pictures (1), at most count;
     * none when the media store can't be read.
     */
    io.reactivex.Observable<java.util.List<com.yxcorp.gifshow.models.QMedia>> load(android.app.Application application, int type, int count);
}
