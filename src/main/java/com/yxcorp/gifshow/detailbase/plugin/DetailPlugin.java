package com.yxcorp.gifshow.detailbase.plugin;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;

import app.availability.AvailabilityChecker;

/** The detail plug-in: the intent of a photo's detail screen, and opening it. */
public interface DetailPlugin extends AvailabilityChecker {
    Intent createIntent(GifshowActivity activity, PhotoDetailParam param, @Nullable Object sourceView);

    /** Opens the detail screen for a result, with no transition. */
    void navigatePhotoDetailForResultWithOutAnim(GifshowActivity activity, int requestCode, Intent intent, @Nullable Object callback);
}
