package com.yxcorp.gifshow.camera.ktv;

import android.app.Activity;

import com.kuaishou.android.model.music.MusicType;
import com.kwai.framework.model.feed.BaseFeed;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.camera.ktv.record.KtvRecordActivity;

import app.base.result.callback.ActivityCallback;
import app.business.KtvMusicUtil;
import app.feed.util.FeedInfo;

/**
 * The KTV plugin: a chorus with a photo opens the KTV record page on the photo's song.
 */
public class RecordKtvPluginImpl implements RecordKtvPlugin {
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean getKtvScoreEnable() {
        return KtvMusicUtil.isKtvEnabled();
    }

    @Override
    public void goMelodyRankListV2Activity(Activity activity, String musicId, MusicType musicType) {
    }

    @Override
    public void startKtvChorus(GifshowActivity activity, BaseFeed feed, String tag, boolean fromDetail, int requestCode,
            ActivityCallback callback) {
        activity.startActivityForCallback(KtvRecordActivity.createIntent(activity, FeedInfo.getPhotoId(feed), true),
                requestCode, callback);
    }
}
