package com.yxcorp.gifshow.plugin.impl.live;

import android.app.Activity;
import android.content.Intent;

import com.kuaishou.live.core.basic.activity.LivePlayActivity;

/**
 * The live plugin: the audience's live room is the app's LivePlayActivity, started with the
 * stream's LiveAudienceParam under EXTRA_AUDIENCE_PARAM. The app has no cover widget icons yet:
 * getLiveFeedCoverIconDrawableRes answers 0 (no icon) until the live part adds them.
 */
public class LivePluginImpl implements LivePlugin {
    /** The intent extra holding the room's LiveAudienceParam. */
    public static final String EXTRA_AUDIENCE_PARAM = "live_audience_param";

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public int getLiveFeedCoverIconDrawableRes(int widgetType) {
        return 0;
    }

    @Override
    public void startLivePlayActivity(Activity activity, LiveAudienceParam param) {
        if (activity != null) {
            activity.startActivity(buildIntent(activity, param));
        }
    }

    @Override
    public void startLivePlayActivityForResult(Activity activity, LiveAudienceParam param, int requestCode) {
        if (activity != null) {
            activity.startActivityForResult(buildIntent(activity, param), requestCode);
        }
    }

    @Override
    public LiveConfigManager getLiveConfigManager() {
        return CONFIG_MANAGER;
    }

    private static final LiveConfigManager CONFIG_MANAGER = new LiveConfigManager();

    private static Intent buildIntent(Activity activity, LiveAudienceParam param) {
        return new Intent(activity, LivePlayActivity.class).putExtra(EXTRA_AUDIENCE_PARAM, param);
    }
}
