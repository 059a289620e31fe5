package com.yxcorp.gifshow.util.rx;

import app.availability.AvailabilityChecker;

/**
 * The album: picking local photos and videos.
 */
public interface AlbumPlugin extends AvailabilityChecker {
    /** The album page, opened with the options. */
    app.gallery.AlbumHostFragment createAlbumFragment(app.gallery.AlbumOptions options);
}
