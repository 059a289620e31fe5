/*
 * Holds a photo's meta as the server sends it: counts, the viewer's state on the photo, and what
 * the feed card and detail page show beside it. getBizId gives the photo id as the key for keeping
 * copies in step, and sync pulls from another copy only the counts, the like, reward and filter
 * state, the PLC entry style with its response time, and the reward bubble flag. Every other
 * field, such as music, tags, visibility or survey data, keeps the value this copy was parsed
 * with.
 */
package com.kuaishou.android.model.mix;

import com.google.gson.annotations.SerializedName;
import app.model.feed.meta.share.ShareGuide;
import com.kuaishou.android.model.music.Music;
import com.yxcorp.gifshow.entity.RewardPhotoInfo;
import live.model.LiveTipInfo;
import model.feed.meta.OperationExpTagDisplayInfo;
import com.yxcorp.gifshow.model.MagicEmoji;
import mvp.core.sync.DefaultSyncable;

import java.util.List;

/**
 * A photo's counts and the viewer's state on it (liked, filtered), plus what the detail page
 * shows beside it. Copies of one photo's meta are kept in step by fireSync.
 */
public class PhotoMeta extends DefaultSyncable<PhotoMeta> {
    /** When the author last edited the photo's text (ms); null when never. */
    public static class EditInfo implements java.io.Serializable {
        @com.google.gson.annotations.SerializedName("editTime")
        public Long mEditTime;
    }

    /**
     * Null when the JSON has no "editInfo"; check it before reading mEditTime.
     */
    @com.google.gson.annotations.SerializedName("editInfo")
    public EditInfo mEditInfo;
    /** The server asks a survey after the viewer's actions on the photo (or names one by id). */
    @com.google.gson.annotations.SerializedName("needActionSurvey")
    public boolean mNeedActionSurvey;
    @com.google.gson.annotations.SerializedName("surveyId")
    public String mSurveyId;

    /**
     * Read back by getBizId as the photo's key for syncing.
     */
    @SerializedName("photo_id")
    public String mPhotoId;
    /**
     * The four counts are ints and are overwritten by sync, so one copy's change reaches the
     * others only through a sync.
     */
    @SerializedName("like_count")
    public int mLikeCount;
    @SerializedName("comment_count")
    public int mCommentCount;
    @SerializedName("view_count")
    public int mViewCount;
    @SerializedName("reward_count")
    public int mRewardCount;
    /**
     * Read through isLiked and copied by sync with the counts.
     */
    @SerializedName("liked")
    public boolean mLiked;
    @SerializedName("rewarded")
    public boolean mHasRewarded;
    /**
     * Not copied by sync: each copy keeps the comment state it parsed.
     */
    @SerializedName("comment_closed")
    public boolean mCommentClosed;
    /** 1 public, 2 friends only, 3 private. */
    @SerializedName("visibility")
    public int mVisibility = 1;
    /** 2 once the viewer has filtered the photo out. */
    @SerializedName("filterStatus")
    public int mFilterStatus;
    @SerializedName("topic")
    public boolean mIsTopic;
    @SerializedName("relationPhoto")
    public boolean mIsRelationPhoto;
    @SerializedName("recoType")
    public int mRecoType;
    @SerializedName("detailMorePhotosRecoType")
    public int mDetailMorePhotosRecoType;
    @SerializedName("featureSimilarPhotoStyle")
    public int mFeatureSimilarPhotoStyle;
    @SerializedName("messageGroupId")
    public String mMessageGroupId;
    @SerializedName("disclaimerMessage")
    public String mDisclaimerMessage;
    @SerializedName("music")
    public Music mMusic;
    /**
     * Kept apart from mMusic; getMusic returns only mMusic, never this sound track.
     */
    @SerializedName("soundTrack")
    public Music mSoundTrack;
    @SerializedName("karaoke")
    public KaraokeInfo mKaraokeInfo;
    @SerializedName("tags")
    public List<TagItem> mTagItems;
    @SerializedName("magicFaces")
    public List<MagicEmoji.MagicFace> mMagicFaces;
    @SerializedName("hasMagicFaceTag")
    public boolean mHasMagicFaceTag;
    /**
     * Replaced as a whole by sync together with mPlcResponseTime, so the style and its arrival
     * time stay paired.
     */
    @SerializedName("plcEntryStyleInfo")
    public PlcEntryStyleInfo mPlcEntryStyleInfo;
    @SerializedName("plcEntryAbFlag")
    public int mPlcEntryAbFlag;
    @SerializedName("noNeedToRequestPlcEntryStyleInfo")
    public boolean mNoNeedToRequestPlcEntryStyleInfo;
    @SerializedName("shareToFollow")
    public ShareToFollowModel mShareToFollowModel;
    @SerializedName("fansTopStyle")
    public FansTopStyle mFansTopStyle;
    /** How the author stands to the viewer; 1 for friends. */
    @SerializedName("realRelationType")
    public int mRealRelationType;
    @SerializedName("enableReward")
    public boolean mEnableReward;
    @SerializedName("enableShowRewardBubbleTip")
    public boolean mEnableShowRewardBubbleTip;
    @SerializedName("enableSpecialFocus")
    public boolean mEnableSpecialFocus;
    @SerializedName("displayTime")
    public String mDisplayTime;
    @SerializedName("recoRequestId")
    public String mRecoRequestId;
    @SerializedName("visibleLevel")
    public VisibleLevelInfo mVisibleLevel;
    @SerializedName("rewardPhotoInfo")
    public RewardPhotoInfo mRewardPhotoInfo;
    @SerializedName("hotChannelEntry")
    public HotChannelEntry mHotChannelEntry;
    @SerializedName("feedBottomRightSummary")
    public FeedBottomRightSummary mFeedBottomRightSummary;
    @SerializedName("operationExpTagDisplayInfo")
    public OperationExpTagDisplayInfo mOperationExpTagDisplayInfo;
    @SerializedName("shareGuide")
    public ShareGuide mShareGuide;
    @SerializedName("serialInfo")
    public CoronaSerialInfo mCoronaSerialInfo;
    @SerializedName("liveTipInfo")
    public LiveTipInfo mLiveTipInfo;
    /**
     * Transient: Gson neither reads nor writes it, but sync still copies it in memory.
     */
    public transient long mPlcResponseTime;
    public transient boolean mHasShowedRewardBubble;

    public boolean isLiked() {
        return mLiked;
    }

    public boolean isTopic() {
        return mIsTopic;
    }

    public Music getMusic() {
        return mMusic;
    }

    public KaraokeInfo getKaraokeInfo() {
        return mKaraokeInfo;
    }

    /**
     * Hands out the parsed list itself; null when the JSON has no "magicFaces".
     */
    public List<MagicEmoji.MagicFace> getMagicEmoji() {
        return mMagicFaces;
    }

    /** The entry to a hot channel that the photo leads to. */
    public static class HotChannelEntry implements java.io.Serializable {
        @SerializedName("text")
        public String text;
        @SerializedName("link")
        public String link;
    }

    /** The summary in the bottom right corner of the photo's card. */
    public static class FeedBottomRightSummary implements java.io.Serializable {
        @SerializedName("text")
        public String mText;
    }

    @Override
    public String getBizId() {
        // A null id comes back when the JSON lacks "photo_id", since nothing defaults it.
        return mPhotoId;
    }

    @Override
    public void sync(PhotoMeta other) {
        // Each value is taken from other as it stands, even if other is older; nothing is merged
        // or compared, and other must not be null since its fields are read unguarded.
        mLikeCount = other.mLikeCount;
        mCommentCount = other.mCommentCount;
        mViewCount = other.mViewCount;
        mRewardCount = other.mRewardCount;
        mLiked = other.mLiked;
        mHasRewarded = other.mHasRewarded;
        mFilterStatus = other.mFilterStatus;
        // The style object is assigned, not cloned, so both copies then share one instance.
        mPlcEntryStyleInfo = other.mPlcEntryStyleInfo;
        mPlcResponseTime = other.mPlcResponseTime;
        // Transient reward bubble state crosses over too, so syncing, not parsing, spreads it.
        mHasShowedRewardBubble = other.mHasShowedRewardBubble;
    }
}
