/*
 * Serves the detail plug-in with PhotoDetailActivity. It always reports itself available, builds
 * the activity's intent from the param, and starts an intent for a result with the transition
 * turned off.
 */
package com.yxcorp.gifshow.detailbase.plugin;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;

/** The detail plug-in of the app: PhotoDetailActivity. */
public class DetailPluginImpl implements DetailPlugin {
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public Intent createIntent(GifshowActivity activity, PhotoDetailParam param, @Nullable Object sourceView) {
        // sourceView is not passed on; the intent is built with null in its place.
        return PhotoDetailActivity.createIntent(activity, param, null);
    }

    @Override
    public void navigatePhotoDetailForResultWithOutAnim(GifshowActivity activity, int requestCode, Intent intent, @Nullable Object callback) {
        activity.startActivityForResult(intent, requestCode);
        // Called right after the activity starts, zero for both animations removes the transition.
        activity.overridePendingTransition(0, 0);
    }
}
