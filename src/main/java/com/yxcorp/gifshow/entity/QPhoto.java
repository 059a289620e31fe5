/*
 * Wraps one BaseFeed and answers the pages' questions about it by reading the metas that feed
 * holds. Most getters look a meta up and give null, 0 or false when the feed or that meta is null.
 * Only the feed survives Java serialization: the prefetch, page and direction values are
 * transient, so they come back as false and 0 after a photo goes through QPhoto$$Parcelable.
 * Setters write into the feed's own metas, so every QPhoto wrapping the same feed object sees the
 * change. Two photos are equal when their feed ids match.
 */
package com.yxcorp.gifshow.entity;

import com.kuaishou.android.live.model.LiveStreamModel;
import com.kuaishou.android.model.ads.PhotoAdvertisement;
import com.kuaishou.android.model.feed.ArticleFeed;
import com.kuaishou.android.model.feed.CityHotSpotFeed;
import com.kuaishou.android.model.feed.ImageFeed;
import com.kuaishou.android.model.feed.LiveStreamFeed;
import com.kuaishou.android.model.feed.TemplateFeed;
import com.kuaishou.android.model.feed.VideoFeed;
import com.kuaishou.android.model.mix.CommonMeta;
import com.kuaishou.android.model.mix.CoverMeta;
import com.kuaishou.android.model.mix.FansTopStyle;
import com.kuaishou.android.model.mix.ImageMeta;
import com.kuaishou.android.model.mix.KaraokeInfo;
import com.kuaishou.android.model.mix.KaraokeScore;
import com.kuaishou.android.model.mix.PhotoMeta;
import com.kuaishou.android.model.mix.PlcEntryStyleInfo;
import com.kuaishou.android.model.mix.ShareToFollowModel;
import com.kuaishou.android.model.mix.TagItem;
import com.kuaishou.android.model.mix.TemplateFeedMeta;
import com.kuaishou.android.model.mix.TubeMeta;
import com.kuaishou.android.model.mix.VideoMeta;
import com.kuaishou.android.model.music.Music;
import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.model.CDNUrl;
import com.yxcorp.gifshow.model.MagicEmoji;
import io.reactivex.Observable;
import model.feed.base.FeedType;

import java.io.Serializable;
import java.util.List;

/**
 * A photo (or live stream) as the pages see it: a feed, answered from its metas. Counts and the
 * viewer's state come from the feed's PhotoMeta, text and tags from its CommonMeta, sizes from its
 * CoverMeta.
 */
public class QPhoto implements Serializable {
    /** The narrowest width to height a photo is shown at; taller ones are cropped to it. */
    private static final float MIN_DISPLAY_ASPECT_RATIO = 9f / 16f;

    /**
     * The wrapped feed is public and not final, so it can be swapped or be null, which is why the
     * accessors check it before reading a meta.
     */
    public BaseFeed mEntity;
    /**
     * These four values are transient, so a photo parcelled through QPhoto$$Parcelable comes back
     * with false and 0 here.
     */
    private transient boolean mIsFromPrePage;
    private transient int mDirection;
    private transient boolean mIsPrefetch;
    private transient int mPrefetchReason;

    public QPhoto(BaseFeed entity) {
        mEntity = entity;
    }

    public BaseFeed getEntity() {
        return mEntity;
    }

    public PhotoMeta getPhotoMeta() {
        return mEntity == null ? null : mEntity.get(PhotoMeta.class);
    }

    public CoverMeta getCoverMeta() {
        return mEntity == null ? null : mEntity.get(CoverMeta.class);
    }

    /**
     * When the feed has no CommonMeta, one is created and stored on the feed so that later setters
     * persist. With no feed at all, a fresh CommonMeta is returned and not kept: getters read its
     * defaults and setters store nothing.
     */
    private CommonMeta commonMeta() {
        if (mEntity == null) {
            return new CommonMeta();
        }
        if (mEntity.mCommonMeta == null) {
            mEntity.mCommonMeta = new CommonMeta();
        }
        return mEntity.mCommonMeta;
    }

    private ImageMeta imageMeta() {
        return mEntity == null ? null : mEntity.get(ImageMeta.class);
    }

    /**
     * Karaoke info hangs off the PhotoMeta. It is null when either is missing, and isKtv,
     * isKtvSong and isChorus then all answer false.
     */
    private KaraokeInfo karaokeInfo() {
        PhotoMeta meta = getPhotoMeta();
        return meta == null ? null : meta.mKaraokeInfo;
    }

    public String getPhotoId() {
        return mEntity == null ? null : mEntity.getId();
    }

    /**
     * The live stream id comes from a LiveStreamModel on the feed, not from the feed id that
     * getPhotoId returns.
     */
    public String getLiveStreamId() {
        LiveStreamModel model = mEntity == null ? null : mEntity.get(LiveStreamModel.class);
        return model == null ? null : model.mLiveStreamId;
    }

    public int getType() {
        return FeedType.fromFeed(mEntity).toInt();
    }

    public User getUser() {
        return mEntity == null ? null : mEntity.mUser;
    }

    /**
     * Unlike the getters, this writes straight to the feed with no null check, so the photo must
     * hold a feed.
     */
    public void setUser(User user) {
        mEntity.mUser = user;
    }

    public String getUserId() {
        User user = getUser();
        return user == null ? null : user.getId();
    }

    public String getUserName() {
        User user = getUser();
        return user == null ? null : user.getName();
    }

    /**
     * True only for a signed-in viewer whose id equals the author's. A photo with no user, or a
     * signed-out viewer, gives false.
     */
    public boolean isMine() {
        String userId = getUserId();
        return userId != null && QCurrentUser.me().isLogined() && userId.equals(QCurrentUser.me().getId());
    }

    public String getCaption() {
        return commonMeta().mCaption;
    }

    public long created() {
        return commonMeta().mCreated;
    }

    public String getDisplayTime() {
        PhotoMeta meta = getPhotoMeta();
        return meta == null ? null : meta.mDisplayTime;
    }

    public String getExpTag() {
        return commonMeta().mExpTag;
    }

    public void setExpTag(String expTag) {
        commonMeta().mExpTag = expTag;
    }

    public String getServerExpTag() {
        return commonMeta().mServerExpTag;
    }

    public String getListLoadSequenceID() {
        return commonMeta().mListLoadSequenceID;
    }

    public String getRecoRequestId() {
        PhotoMeta meta = getPhotoMeta();
        return meta == null ? null : meta.mRecoRequestId;
    }

    /**
     * String concatenation turns a missing id into the text null, so a photo without a feed gives
     * photo_null.
     */
    public String getFullSource() {
        return "photo_" + getPhotoId();
    }

    public int getPosition() {
        return commonMeta().mPosition;
    }

    public void setPosition(int position) {
        commonMeta().mPosition = position;
    }

    public boolean isShowed() {
        return commonMeta().mShowed;
    }

    public void setShowed(boolean showed) {
        commonMeta().mShowed = showed;
    }

    public boolean isFromPrePage() {
        return mIsFromPrePage;
    }

    public void setIsFromPrePage(boolean fromPrePage) {
        mIsFromPrePage = fromPrePage;
    }

    public void setDirection(int direction) {
        mDirection = direction;
    }

    public boolean isPrefetch() {
        return mIsPrefetch;
    }

    public int getPrefetchReason() {
        return mPrefetchReason;
    }

    /**
     * These checks go by the feed's runtime class, so a null feed answers false to each one.
     */
    public boolean isVideoType() {
        return mEntity instanceof VideoFeed;
    }

    public boolean isImageType() {
        return mEntity instanceof ImageFeed;
    }

    public boolean isPicType() {
        return isImageType();
    }

    public boolean isArticle() {
        return mEntity instanceof ArticleFeed;
    }

    public boolean isCityHotSpot() {
        return mEntity instanceof CityHotSpotFeed;
    }

    public boolean isTemplate() {
        return mEntity instanceof TemplateFeed;
    }

    public boolean isLiveStream() {
        return mEntity instanceof LiveStreamFeed;
    }

    public boolean isAtlasPhotos() {
        ImageMeta meta = imageMeta();
        return meta != null && meta.isAtlasPhotos();
    }

    public boolean isLongPhotos() {
        ImageMeta meta = imageMeta();
        return meta != null && meta.isLongPhotos();
    }

    /**
     * Single means the ImageMeta is neither atlas nor long. With no ImageMeta, isAtlasPhotos,
     * isLongPhotos and isSinglePhoto are all false.
     */
    public boolean isSinglePhoto() {
        ImageMeta meta = imageMeta();
        return meta != null && !meta.isAtlasPhotos() && !meta.isLongPhotos();
    }

    public List<String> getAtlasList() {
        ImageMeta meta = imageMeta();
        return meta == null || meta.mAtlas == null ? null : meta.mAtlas.mList;
    }

    public ImageMeta.AtlasCoverSize[] getAtlasSizes() {
        ImageMeta meta = imageMeta();
        return meta == null || meta.mAtlas == null ? null : meta.mAtlas.mSize;
    }

    /**
     * Counts read 0 when there is no PhotoMeta, so a missing meta looks like a photo nobody liked,
     * commented on, played or rewarded.
     */
    public int numberOfLike() {
        PhotoMeta meta = getPhotoMeta();
        return meta == null ? 0 : meta.mLikeCount;
    }

    public int numberOfComments() {
        PhotoMeta meta = getPhotoMeta();
        return meta == null ? 0 : meta.mCommentCount;
    }

    /**
     * The meta is written and notifyChanged is called only when the count differs. Setting the
     * same value does neither, and with no PhotoMeta the count is dropped.
     */
    public void setNumberOfComments(int count) {
        PhotoMeta meta = getPhotoMeta();
        if (meta != null && meta.mCommentCount != count) {
            meta.mCommentCount = count;
            meta.notifyChanged();
        }
    }

    /** How many times the photo was played. */
    public int numberOfReview() {
        PhotoMeta meta = getPhotoMeta();
        return meta == null ? 0 : meta.mViewCount;
    }

    public int numberOfReward() {
        PhotoMeta meta = getPhotoMeta();
        return meta == null ? 0 : meta.mRewardCount;
    }

    public boolean isLiked() {
        PhotoMeta meta = getPhotoMeta();
        return meta != null && meta.isLiked();
    }

    public boolean hasRewarded() {
        PhotoMeta meta = getPhotoMeta();
        return meta != null && meta.mHasRewarded;
    }

    public boolean enableRewardPhoto() {
        PhotoMeta meta = getPhotoMeta();
        return meta != null && meta.mEnableReward;
    }

    public boolean enableShowRewardBubbleTip() {
        PhotoMeta meta = getPhotoMeta();
        return meta != null && meta.mEnableShowRewardBubbleTip;
    }

    public boolean enableSpecialFocus() {
        PhotoMeta meta = getPhotoMeta();
        return meta != null && meta.mEnableSpecialFocus;
    }

    /**
     * With no PhotoMeta, comments count as not allowed, which is the opposite default to isPublic.
     */
    public boolean isAllowComment() {
        PhotoMeta meta = getPhotoMeta();
        return meta != null && !meta.mCommentClosed;
    }

    public boolean isAllowCommentWithChildLock() {
        return isAllowComment();
    }

    /**
     * Visibility 1 means public and 2 means friends only. A photo with no PhotoMeta is taken as
     * public, and any other visibility value makes both isPublic and isFriendsVisibility false.
     */
    public boolean isPublic() {
        PhotoMeta meta = getPhotoMeta();
        return meta == null || meta.mVisibility == 1;
    }

    public boolean isFriendsVisibility() {
        PhotoMeta meta = getPhotoMeta();
        return meta != null && meta.mVisibility == 2;
    }

    /**
     * The status is dropped when there is no PhotoMeta, as with setPlcEntryStyleInfo.
     */
    public void setFilterStatus(int filterStatus) {
        PhotoMeta meta = getPhotoMeta();
        if (meta != null) {
            meta.mFilterStatus = filterStatus;
        }
    }

    public int getRealRelationType() {
        PhotoMeta meta = getPhotoMeta();
        return meta == null ? 0 : meta.mRealRelationType;
    }

    public String getMessageGroupId() {
        PhotoMeta meta = getPhotoMeta();
        return meta == null ? null : meta.mMessageGroupId;
    }

    public String getDisclaimerMessage() {
        PhotoMeta meta = getPhotoMeta();
        return meta == null ? null : meta.mDisclaimerMessage;
    }

    public PlcEntryStyleInfo getPlcEntryStyleInfo() {
        PhotoMeta meta = getPhotoMeta();
        return meta == null ? null : meta.mPlcEntryStyleInfo;
    }

    public void setPlcEntryStyleInfo(PlcEntryStyleInfo info) {
        PhotoMeta meta = getPhotoMeta();
        if (meta != null) {
            meta.mPlcEntryStyleInfo = info;
        }
    }

    public ShareToFollowModel getShareToFollowModel() {
        PhotoMeta meta = getPhotoMeta();
        return meta == null ? null : meta.mShareToFollowModel;
    }

    /**
     * Any ShareToFollowModel counts, whatever its fields hold.
     */
    public boolean isShareToFollow() {
        return getShareToFollowModel() != null;
    }

    public FansTopStyle getFansTopStyle() {
        PhotoMeta meta = getPhotoMeta();
        return meta == null ? null : meta.mFansTopStyle;
    }

    public Music getMusic() {
        PhotoMeta meta = getPhotoMeta();
        return meta == null ? null : meta.getMusic();
    }

    public String getMusicStationName() {
        Music music = getMusic();
        return music == null ? null : music.mName;
    }

    public Music getSoundTrack() {
        PhotoMeta meta = getPhotoMeta();
        return meta == null ? null : meta.mSoundTrack;
    }

    public List<TagItem> getTags() {
        PhotoMeta meta = getPhotoMeta();
        return meta == null ? null : meta.mTagItems;
    }

    public List<MagicEmoji.MagicFace> getMagicEmoji() {
        PhotoMeta meta = getPhotoMeta();
        return meta == null ? null : meta.getMagicEmoji();
    }

    /** A karaoke photo. */
    public boolean isKtv() {
        return karaokeInfo() != null;
    }

    /** A karaoke photo of one singer, not a chorus. */
    public boolean isKtvSong() {
        KaraokeInfo info = karaokeInfo();
        return info != null && !info.mIsChorus;
    }

    /**
     * A photo with karaoke info is exactly one of isKtvSong or isChorus, decided by its mIsChorus
     * flag.
     */
    public boolean isChorus() {
        KaraokeInfo info = karaokeInfo();
        return info != null && info.mIsChorus;
    }

    public KaraokeScore getKaraokeScore() {
        KaraokeInfo info = karaokeInfo();
        return info == null ? null : info.mKaraokeScore;
    }

    public TubeMeta getTubeMeta() {
        return mEntity == null ? null : mEntity.get(TubeMeta.class);
    }

    public TemplateFeedMeta getTemplateFeedModel() {
        return mEntity == null ? null : mEntity.get(TemplateFeedMeta.class);
    }

    /**
     * The ad is stored in the feed under the key AD. Anything else stored there, or nothing, reads
     * as no ad, and both isAd and isAdGroup build on this.
     */
    public PhotoAdvertisement getAdvertisement() {
        Object ad = mEntity == null ? null : mEntity.get("AD");
        return ad instanceof PhotoAdvertisement ? (PhotoAdvertisement) ad : null;
    }

    public boolean isAd() {
        return getAdvertisement() != null;
    }

    /**
     * Groups are compared by identity with ==. A null group matches an ad whose group is unset,
     * but never a photo without an ad.
     */
    public boolean isAdGroup(PhotoAdvertisement.AdGroup group) {
        PhotoAdvertisement ad = getAdvertisement();
        return ad != null && ad.mAdGroup == group;
    }

    /**
     * This prefers a positive cover width, then the feed's ExtMeta width, then 0. For example,
     * cover width 0 with ExtMeta width 720 gives 720. getHeight follows the same order.
     */
    public int getWidth() {
        CoverMeta cover = getCoverMeta();
        if (cover != null && cover.mWidth > 0) {
            return cover.mWidth;
        }
        return mEntity == null || mEntity.mExtMeta == null ? 0 : mEntity.mExtMeta.mWidth;
    }

    public int getHeight() {
        CoverMeta cover = getCoverMeta();
        if (cover != null && cover.mHeight > 0) {
            return cover.mHeight;
        }
        return mEntity == null || mEntity.mExtMeta == null ? 0 : mEntity.mExtMeta.mHeight;
    }

    /** Width over height; 1 when a size is unknown. */
    public float getDetailRealAspectRatio() {
        // A zero or negative side gives 1 instead of dividing by zero. For example, 0 by 1280
        // yields 1, and 720 by 1280 yields 0.5625.
        int width = getWidth();
        int height = getHeight();
        return width <= 0 || height <= 0 ? 1f : (float) width / height;
    }

    /** The ratio the detail page shows the photo at: the real one, no narrower than 9:16. */
    public float getDetailDisplayAspectRatio() {
        // The ratio is clamped only from below. For example, 1080 by 2400 is 0.45 and becomes
        // 0.5625, while 1920 by 1080 stays about 1.78.
        return Math.max(getDetailRealAspectRatio(), MIN_DISPLAY_ASPECT_RATIO);
    }

    /**
     * This returns the same value as getDetailRealAspectRatio; nothing ad-specific is read.
     */
    public float getCoverAspectRatioPrioritizeAdCover() {
        return getDetailRealAspectRatio();
    }

    public int getColor() {
        CoverMeta cover = getCoverMeta();
        return cover == null ? 0 : cover.mColor;
    }

    public String getCoverThumbnailUrl() {
        CoverMeta cover = getCoverMeta();
        return cover == null ? null : cover.mCoverThumbnailUrl;
    }

    public CDNUrl[] getCoverThumbnailUrls() {
        CoverMeta cover = getCoverMeta();
        return cover == null ? null : cover.mCoverThumbnailUrls;
    }

    /**
     * The key is looked up in the feed's extras, not in the CoverMeta.
     */
    public Object getCoverMetaExtra(String key) {
        return mEntity == null ? null : mEntity.getExtra(key);
    }

    private VideoMeta videoMeta() {
        return mEntity == null ? null : mEntity.get(VideoMeta.class);
    }

    /**
     * Only the first CDN url is used. The result is null when there is no VideoMeta or its url
     * array is null or empty.
     */
    public String getVideoUrl() {
        VideoMeta meta = videoMeta();
        return meta == null || meta.mVideoUrls == null || meta.mVideoUrls.length == 0 ? null : meta.mVideoUrls[0].mUrl;
    }

    public long getVideoDuration() {
        VideoMeta meta = videoMeta();
        return meta == null ? 0 : meta.mDuration;
    }

    /** Whether the video plays from a free-traffic CDN. */
    public boolean expectFreeTraffic() {
        VideoMeta meta = videoMeta();
        if (meta == null || meta.mVideoUrls == null) {
            return false;
        }
        // The answer is true as soon as any CDN in the array is marked free-traffic; an empty
        // array gives false.
        for (CDNUrl url : meta.mVideoUrls) {
            if (url.mIsFreeTrafficCdn) {
                return true;
            }
        }
        return false;
    }

    /** Emits this photo each time its meta changes. */
    public Observable<QPhoto> observePostChange() {
        // Each emission of the PhotoMeta's observable is mapped to this photo. With no PhotoMeta
        // the stream completes at once without emitting.
        PhotoMeta meta = getPhotoMeta();
        return meta == null ? Observable.empty() : meta.observable().map(changed -> this);
    }

    /**
     * Without a feed this does nothing; otherwise the lifecycle stream is handed to the feed.
     */
    public void startSyncWithFragment(Observable<?> lifecycle) {
        if (mEntity != null) {
            mEntity.startSyncWithFragment(lifecycle);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QPhoto)) {
            return false;
        }
        // Identity rests on the feed id alone. Wrappers of two different feed objects with the
        // same id are equal, while photos without an id equal only themselves.
        String id = getPhotoId();
        return id != null && id.equals(((QPhoto) other).getPhotoId());
    }

    @Override
    public int hashCode() {
        // The hash uses the same id as equals, so a photo without an id hashes to 0.
        String id = getPhotoId();
        return id == null ? 0 : id.hashCode();
    }
}
