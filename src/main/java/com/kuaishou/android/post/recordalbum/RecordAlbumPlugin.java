package com.kuaishou.android.post.recordalbum;

import android.app.Activity;

import app.availability.AvailabilityChecker;

/** The album plugin: opens the album of the phone's own photos and videos. */
public interface RecordAlbumPlugin extends AvailabilityChecker {
    void startLocalAlbumActivity(Activity activity);
}
