/*
 * Starts a follow shoot by opening the camera on the feed's photo and routing the camera's result
 * to the caller's callback.
 */
package com.yxcorp.gifshow.plugin.impl.record;

import com.kwai.framework.model.feed.BaseFeed;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.camera.record.CameraActivity;

import app.base.result.callback.ActivityCallback;
import app.feed.util.FeedInfo;

/**
 * Shooting after a photo opens the camera on the photo (shoot type 2).
 */
public class FollowShootPluginImpl implements FollowShootPlugin {
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void startFollowShoot(GifshowActivity activity, BaseFeed feed, String tag, boolean fromDetail, int requestCode,
            ActivityCallback callback, Object extra) {
        // The camera result comes back through startActivityForCallback, matched by requestCode,
        // to the given callback.
        activity.startActivityForCallback(CameraActivity.createIntent(activity, FeedInfo.getPhotoId(feed), 2),
                requestCode, callback);
    }
}
