package com.kuaishou.android.live.model;

import app.feed.model.meta.LiveSquareParams;
import com.google.gson.annotations.SerializedName;
import com.yxcorp.gifshow.model.CDNUrl;
import mvp.core.sync.DefaultSyncable;

import java.io.Serializable;
import java.util.List;

/**
 * A live stream: its id, audience and what its cover shows. Copies of one stream are kept in
 * step by fireSync.
 */
public class LiveStreamModel extends DefaultSyncable<LiveStreamModel> {
    /** The music station live has a red packet, or a PK, going on. */
    @com.google.gson.annotations.SerializedName("isMusicStationRedPack")
    public boolean mIsMusicStationRedPack;
    @com.google.gson.annotations.SerializedName("isMusicStationPK")
    public boolean mIsMusicStationPK;

    @SerializedName("liveStreamId")
    public String mLiveStreamId;
    @SerializedName("audienceCount")
    public String mAudienceCount;
    @SerializedName("displayAudienceCount")
    public String mDisplayAudienceCount;
    /** The LiveStreamType number: video or audio. */
    @SerializedName("streamType")
    public int mStreamType;
    /** The stream's voice party, when one is on. */
    @SerializedName("voicePartyId")
    public String mVoicePartyId;
    @SerializedName("patternType")
    public int mPatternType;
    /** The notices shown in the room's comment area. */
    @SerializedName("noticeList")
    public List<app.live.core.message.notice.NoticeFeed> mNoticeList;
    /** Non-zero for a stream of a vertical (a category page's own live rooms). */
    @SerializedName("verticalType")
    public int mVerticalType;
    @SerializedName("paidShowId")
    public String mLivePaidShowId;
    /** Only invited viewers may watch, with an auth token. */
    @SerializedName("isPrivateLive")
    public boolean mIsPrivateLive;
    @SerializedName("adminAuthorDutyType")
    public int mAdminAuthorDutyType;
    @SerializedName("realTimeCoverUrl")
    public String mRealTimeCoverUrl;
    @SerializedName("musicStationDescription")
    public String mMusicStationLiveDescription;
    @SerializedName("musicStationDescriptionType")
    public int mMusicStationDescriptionType;
    @SerializedName("coverWidgets")
    public List<LiveCoverWidgetModel> mCoverWidgets;
    @SerializedName("liveSquareCoverWidgets")
    public List<LiveCoverWidgetModel> mLiveSquareCoverWidgets;
    @SerializedName("coverIconInfo")
    public LiveCoverIconInfo mLiveCoverIconInfo;
    @SerializedName("coverTag")
    public LiveCoverTagModel mLiveCoverTagModel;
    @SerializedName("liveSquareLayout")
    public LiveSquareLayoutModel mLiveSquareLayoutModel;

    public transient LiveSquareParams mLiveSquareParams;

    @Override
    public String getBizId() {
        return mLiveStreamId;
    }

    @Override
    public void sync(LiveStreamModel other) {
        mAudienceCount = other.mAudienceCount;
        mDisplayAudienceCount = other.mDisplayAudienceCount;
    }

    public static class LiveCoverIconInfo extends LiveFeedCoverIcons {
        @SerializedName("coverIconType")
        public int mCoverIconType;
    }

    public static class LiveCoverTagModel implements Serializable {
        @SerializedName("liveCoverTag")
        public String mLiveCoverTag;
    }

    public static class LiveSquareLayoutModel implements Serializable {
        @SerializedName("markIcons")
        public CDNUrl[] mLiveSquareMarkIcons;
    }
}
