/*
 * Bundles a photo, its id, its business type, its index and its slide plan with four nested
 * groups: source info, log data, playback switches and slide options. The setters return this so
 * that calls chain, and mSource and mSlidePlayId belong to DetailParamHolder. In a Parcel, the
 * whole param travels as its serialized form: writeToParcel writes it with writeSerializable, and
 * CREATOR reads it back.
 */
package com.yxcorp.gifshow.detailbase;

import android.os.Parcel;
import android.os.Parcelable;

import com.kuaishou.android.model.feed.SearchParams;
import com.kuaishou.android.model.mix.QComment;
import com.kwai.framework.model.feed.BaseFeed;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.entity.QPreInfo;

import app.detail.slideplay.DetailParamHolder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** What a photo's detail page opens with: the photo, where it came from, how it plays and logs. */
public class PhotoDetailParam extends DetailParamHolder implements Serializable, Parcelable {
    /** A param travels in a parcel as its serialized form. */
    public static final Creator<PhotoDetailParam> CREATOR = new Creator<PhotoDetailParam>() {
        // Reads back exactly what writeToParcel wrote with writeSerializable, so the two must stay
        // in step.
        @Override
        public PhotoDetailParam createFromParcel(Parcel source) {
            return (PhotoDetailParam) source.readSerializable();
        }

        @Override
        public PhotoDetailParam[] newArray(int size) {
            return new PhotoDetailParam[size];
        }
    };

    public QPhoto mPhoto;
    public String mPhotoId;
    public int mBizType;
    public int mPhotoIndex;
    /**
     * Defaults to PLAN_NONE, for which enableSlidePlay is false.
     */
    public SlidePlan mSlidePlayPlan = SlidePlan.PLAN_NONE;
    /**
     * These final groups are created with every param and are never null; callers change their
     * fields in place.
     */
    public final DetailCommonParam mDetailCommonParam = new DetailCommonParam();
    public final DetailLogParam mDetailLogParam = new DetailLogParam();
    public final DetailPlayConfig mDetailPlayConfig = new DetailPlayConfig();
    public final SlidePlayConfig mSlidePlayConfig = new SlidePlayConfig();

    public PhotoDetailParam() {
    }

    /**
     * The id is taken from the photo once, so a later change to mPhoto does not update mPhotoId. A
     * null photo leaves both null.
     */
    public PhotoDetailParam(QPhoto photo) {
        mPhoto = photo;
        mPhotoId = photo != null ? photo.getPhotoId() : null;
    }

    public BaseFeed getBaseFeed() {
        // Null when no photo is set.
        return mPhoto != null ? mPhoto.mEntity : null;
    }

    public SlidePlan getSlidePlan() {
        return mSlidePlayPlan;
    }

    public PhotoDetailParam setSlidePlan(SlidePlan slidePlan) {
        mSlidePlayPlan = slidePlan;
        return this;
    }

    public int getBizType() {
        return mBizType;
    }

    public PhotoDetailParam setBizType(int bizType) {
        mBizType = bizType;
        return this;
    }

    /**
     * mSource is held by DetailParamHolder. Like the other setters, this returns the same object
     * so calls chain, e.g. new PhotoDetailParam(photo).setSource(s).setBizType(t).
     */
    public PhotoDetailParam setSource(int source) {
        mSource = source;
        return this;
    }

    public PhotoDetailParam setSlidePlayId(String slidePlayId) {
        mSlidePlayId = slidePlayId;
        return this;
    }

    public DetailCommonParam getDetailCommonParam() {
        return mDetailCommonParam;
    }

    public DetailLogParam getDetailLogParam() {
        return mDetailLogParam;
    }

    public DetailPlayConfig getDetailPlayConfig() {
        return mDetailPlayConfig;
    }

    public SlidePlayConfig getSlidePlayConfig() {
        return mSlidePlayConfig;
    }

    /** How the page slides between photos: not at all, through a slide pager, or full screen. */
    public enum SlidePlan {
        /**
         * enableSlidePlay is true for PLAN_JALRATRA and PLAN_THANOS, while isThanos is true only
         * for PLAN_THANOS. Each plan keeps its number for getBrowseType.
         */
        PLAN_NONE(0), PLAN_JALRATRA(1), PLAN_THANOS(2);

        private final int browseType;

        SlidePlan(int browseType) {
            this.browseType = browseType;
        }

        public boolean enableSlidePlay() {
            return this != PLAN_NONE;
        }

        public boolean isThanos() {
            return this == PLAN_THANOS;
        }

        public int getBrowseType() {
            return browseType;
        }
    }

    /** Where the viewer came from, and the comment to show first. */
    public static class DetailCommonParam implements Serializable {
        public QComment mComment;
        public QPreInfo mPreInfo;
        public String mPreUserId;
        public String mPrePhotoId;
        public boolean mFromProfile;

        public QComment getComment() {
            return mComment;
        }

        public QPreInfo getPreInfo() {
            return mPreInfo;
        }

        public String getPreUserId() {
            return mPreUserId;
        }

        public String getPrePhotoId() {
            return mPrePhotoId;
        }

        public boolean isFromProfile() {
            return mFromProfile;
        }
    }

    /** What the page's logs carry. */
    public static class DetailLogParam implements Serializable {
        public int mRecoTabId;
        public SearchParams mSearchParams;
        /**
         * These maps are final and created with the group. The getters return these same maps, so
         * callers fill them in place.
         */
        public final HashMap<String, String> mPageUrlParamMap = new HashMap<>();
        public final HashMap<String, String> mVideoStatUrlParamMap = new HashMap<>();

        public int getRecoTabId() {
            return mRecoTabId;
        }

        public SearchParams getSearchParams() {
            return mSearchParams;
        }

        public Map<String, String> getPageUrlParamMap() {
            return mPageUrlParamMap;
        }

        public Map<String, String> getVideoStatUrlParamMap() {
            return mVideoStatUrlParamMap;
        }
    }

    /**
     * Playback switches that all start false; the two setters return this so calls chain.
     */
    public static class DetailPlayConfig implements Serializable {
        public boolean mSharePlayer;
        public boolean mContinuePlayWhileExit;
        public boolean mPlayInBackground;
        public boolean mUseSWDecoder;

        public boolean isSharePlayer() {
            return mSharePlayer;
        }

        public boolean isContinuePlayWhileExit() {
            return mContinuePlayWhileExit;
        }

        public boolean isPlayInBackground() {
            return mPlayInBackground;
        }

        public DetailPlayConfig setPlayInBackground(boolean playInBackground) {
            mPlayInBackground = playInBackground;
            return this;
        }

        public DetailPlayConfig setUseSWDecoder(boolean useSWDecoder) {
            mUseSWDecoder = useSWDecoder;
            return this;
        }
    }

    public static class SlidePlayConfig implements Serializable {
        /**
         * Starts true; setEnablePullRefresh(false) turns it off and returns the same config.
         */
        public boolean mEnablePullRefresh = true;

        public SlidePlayConfig setEnablePullRefresh(boolean enablePullRefresh) {
            mEnablePullRefresh = enablePullRefresh;
            return this;
        }
    }

    @Override
    public int describeContents() {
        // 0, because the parcel carries only serialized data and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the whole object graph, so everything reachable, mPhoto and the nested groups
        // included, must be Serializable; otherwise writeSerializable throws at runtime.
        dest.writeSerializable(this);
    }
}
