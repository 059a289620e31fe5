package com.yxcorp.gifshow.plugin.impl.record;

import app.live.tab.icon.RecordModuleConfig;
import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;

import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.camera.record.CameraActivity;
import com.yxcorp.gifshow.camerasdk.model.VideoContext;
import com.yxcorp.gifshow.record.album.ReviewActivity;

/**
 * The camera plugin: the record page is CameraActivity; a screen twice as high as wide or more
 * has room for the record frames.
 */
public class RecordPluginImpl implements RecordPlugin {
    public static final RecordModuleConfig MODULE_CONFIG = RecordModuleConfig.createDefault();

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean isCameraActivity(Activity activity) {
        return activity instanceof CameraActivity;
    }

    @Override
    public RecordModuleConfig getRecordModuleConfig() {
        return MODULE_CONFIG;
    }

    /** The album here is the review page of the media picked; the caption rides on its intent. */
    @Override
    public void startAlbumActivityWithCaption(GifshowActivity activity, String caption, String tag, VideoContext context,
            boolean fromGame) {
        Intent intent = new Intent(activity, ReviewActivity.class);
        intent.putExtra("caption", caption);
        intent.putExtra("tag", tag);
        intent.putExtra("kwaiGameId", context.params.extraInfo.kwaiGameId);
        intent.putExtra("fromGame", fromGame);
        activity.startActivity(intent);
    }

    @Override
    public boolean isScreenSupportFrame(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return Math.max(metrics.widthPixels, metrics.heightPixels) >= 2 * Math.min(metrics.widthPixels, metrics.heightPixels);
    }
}
