/*
 * Opens the photo detail page for a photo and waits for its result. The photo is wrapped in a
 * PhotoDetailParam, the page's intent is built with the source view, and the page is started under
 * the caller's request code.
 */
package com.yxcorp.gifshow.plugin.impl.detail;

import android.view.View;

import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;

/**
 * Opens the photo's detail page.
 */
public class DetailBasePluginImpl implements DetailBasePlugin {
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void navigatePhotoDetailForResult(GifshowActivity activity, int requestCode, QPhoto photo, Object callback,
            NavigateParams params, View sourceView, int width, int height) {
        activity.startActivityForResult(PhotoDetailActivity.createIntent(activity, new PhotoDetailParam(photo), sourceView), requestCode);
    }
}
