package com.yxcorp.gifshow.plugin.impl.record;

import com.kwai.framework.model.feed.BaseFeed;

import com.yxcorp.gifshow.activity.GifshowActivity;

import app.base.result.callback.ActivityCallback;

import app.availability.AvailabilityChecker;

/**
 * Shooting after another photo (follow shoot).
 */
public interface FollowShootPlugin extends AvailabilityChecker {

    /** Starts shooting after the photo; the shoot's result comes back to the callback. */
    void startFollowShoot(GifshowActivity activity, BaseFeed feed, String tag, boolean fromDetail, int requestCode,
            ActivityCallback callback, Object extra);
}
