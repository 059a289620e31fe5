package com.yxcorp.gifshow.plugin.impl.detail;

import android.view.View;

import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.entity.QPhoto;

import app.availability.AvailabilityChecker;

/**
 * Opening a photo's detail page from a list.
 */
public interface DetailBasePlugin extends AvailabilityChecker {

    /** Where the photo was opened from. */
    class NavigateParams {
        public int position;
        public int sourceType;
        public String musicId;
    }

    void navigatePhotoDetailForResult(GifshowActivity activity, int requestCode, QPhoto photo, Object callback,
            NavigateParams params, View sourceView, int width, int height);
}
