package com.yxcorp.gifshow.postwork;

import android.util.DisplayMetrics;

import app.base.main.media.encode.EncodeConfig;
import app.core.gifshow.postwork.PostWorkManager;
import app.runtime.AppConfig;

/**
 * Posting: one queue of post works for the app, and encode sizes no larger than this device's
 * screen (keeping their aspect).
 */
public class PostPluginImpl implements PostPlugin {
    private final PostWorkManager postWorkManager = new PostWorkManager();

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void adjustConfig(EncodeConfig config) {
        DisplayMetrics metrics = AppConfig.getAppContext().getResources().getDisplayMetrics();
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        int configShort = Math.min(config.width, config.height);
        if (shortSide > 0 && configShort > shortSide) {
            config.setWidth(config.width * shortSide / configShort);
            config.setHeight(config.height * shortSide / configShort);
        }
    }

    @Override
    public PostWorkManager getPostWorkManager() {
        return postWorkManager;
    }
}
