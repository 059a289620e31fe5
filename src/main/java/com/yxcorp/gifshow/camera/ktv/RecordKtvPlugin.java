package com.yxcorp.gifshow.camera.ktv;

import com.kwai.framework.model.feed.BaseFeed;

import com.yxcorp.gifshow.activity.GifshowActivity;

import app.base.result.callback.ActivityCallback;

import android.app.Activity;

import com.kuaishou.android.model.music.MusicType;

import app.availability.AvailabilityChecker;

/**
 * KTV recording: scores, melody ranks and chorus.
 */
public interface RecordKtvPlugin extends AvailabilityChecker {
    boolean getKtvScoreEnable();

    void goMelodyRankListV2Activity(Activity activity, String musicId, MusicType musicType);

    /** Starts singing a chorus with the photo's song; the shoot's result comes back to the callback. */
    void startKtvChorus(GifshowActivity activity, BaseFeed feed, String tag, boolean fromDetail, int requestCode,
            ActivityCallback callback);
}
