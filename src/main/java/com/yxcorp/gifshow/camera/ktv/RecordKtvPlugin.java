package com.yxcorp.gifshow.camera.ktv;

import android.app.Activity;

import com.kuaishou.android.model.music.MusicType;

import app.availability.AvailabilityChecker;

/**
 * KTV recording: scores, melody ranks and chorus.
 */
public interface RecordKtvPlugin extends AvailabilityChecker {
    boolean getKtvScoreEnable();

    void goMelodyRankListV2Activity(Activity activity, String musicId, MusicType musicType);
}
