package com.yxcorp.gifshow.detail.musicstation;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.util.List;

/**
 * How a music station page was opened: handed from the opener to the page in the intent's
 * extras and read back from the fragment's arguments.
 */
public class MusicStationBizParam implements Serializable {
    public static final String KEY = "MusicStationBizParam";

    public String mMusicStationLiveStreamId;
    public String mMusicStationLastPageSingerUserId;
    public int mMusicStationPageListType;
    public List<String> mReferPhotoIds;
    public boolean mEnableSwipeToMusicStationFeed;
    public boolean mIsMusicStationTabStyle;
    public boolean mIsMusicStationFeed;
    public boolean mIsMusicStationLiveAggregate;
    public boolean mIsFromMusicStationInner;
    public boolean mIsFromMusicStationLiveAggregateOfficials;

    /** The param put into the arguments, or a default one when there is none. */
    public static MusicStationBizParam getBizParamFromBundle(Bundle bundle) {
        Object param = bundle == null ? null : bundle.getSerializable(KEY);
        return param instanceof MusicStationBizParam ? (MusicStationBizParam) param : new MusicStationBizParam();
    }

    public void putParamIntoIntent(Intent intent) {
        intent.putExtra(KEY, this);
    }
}
