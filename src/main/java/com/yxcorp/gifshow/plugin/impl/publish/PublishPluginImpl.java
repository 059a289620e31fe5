package com.yxcorp.gifshow.plugin.impl.publish;

import android.app.Activity;
import android.content.Intent;

import com.yxcorp.gifshow.activity.share.PublishPlugin;

import app.core.gifshow.post.share.model.ShareAssetRequest;

/**
 * Publishing: the place picker (LocationPickerActivity). The share screen of a new post is not in this app, so
 * buildShareIntent gives null and its preloads do nothing.
 */
public class PublishPluginImpl implements PublishPlugin {
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public Intent buildShareIntent(ShareAssetRequest request, boolean fromDraft) {
        return null;
    }

    @Override
    public void preloadShareActivity(Activity activity, ShareAssetRequest request) {
    }

    @Override
    public void clearPreloadView() {
    }

    @Override
    public Intent buildLocationIntent(Activity activity) {
        return new Intent(activity, LocationPickerActivity.class);
    }
}
