package com.yxcorp.gifshow.plugin.impl.record;

import com.kwai.framework.model.feed.BaseFeed;

import com.yxcorp.gifshow.activity.GifshowActivity;

import app.base.result.callback.ActivityCallback;

import app.availability.AvailabilityChecker;

/**
 * Shooting a photo side by side with another (same frame).
 */
public interface SameFramePlugin extends AvailabilityChecker {

    /** Starts shooting side by side with the photo; the shoot's result comes back to the callback. */
    void startSameFrame(GifshowActivity activity, BaseFeed feed, String tag, boolean fromDetail, int requestCode,
            ActivityCallback callback, Object extra);
}
