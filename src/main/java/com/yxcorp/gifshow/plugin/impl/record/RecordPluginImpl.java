package com.yxcorp.gifshow.plugin.impl.record;

import app.live.tab.icon.RecordModuleConfig;
import android.app.Activity;
import android.util.DisplayMetrics;

import com.yxcorp.gifshow.camera.record.CameraActivity;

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

    @Override
    public boolean isScreenSupportFrame(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return Math.max(metrics.widthPixels, metrics.heightPixels) >= 2 * Math.min(metrics.widthPixels, metrics.heightPixels);
    }
}
