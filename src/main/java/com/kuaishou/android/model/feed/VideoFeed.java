/*
 * A video photo feed: the photo's meta, cover, video and the optional survey, tube and game zone
 * data, each parsed from its own JSON member, plus a flag for a paid course lesson.
 */
package com.kuaishou.android.model.feed;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.android.model.mix.CoverMeta;
import com.kuaishou.android.model.mix.GzoneMeta;
import com.kuaishou.android.model.mix.PhotoMeta;
import com.kuaishou.android.model.mix.TubeMeta;
import com.kuaishou.android.model.mix.VideoMeta;
import com.kwai.framework.model.feed.BaseFeed;

/**
 * A video photo.
 */
public class VideoFeed extends BaseFeed {
    @SerializedName("photo")
    public PhotoMeta mPhotoMeta;
    @SerializedName("cover")
    public CoverMeta mCoverMeta;
    @SerializedName("survey")
    public com.kuaishou.android.model.mix.SurveyMeta mSurveyMeta;
    @SerializedName("video")
    public VideoMeta mVideoModel;
    @SerializedName("tube")
    public TubeMeta mTubeMeta;
    /** What the game zone shows of the photo. */
    @SerializedName("gzone")
    public GzoneMeta mGzoneMeta;
    /** A lesson of a paid course. */
    @SerializedName("payCourse")
    public boolean mIsPayCourse;

    @Override
    public String getId() {
        // Same rule as for image feeds: the id is the photo meta's photo id, and null when no
        // photo meta was parsed.
        return mPhotoMeta == null ? null : mPhotoMeta.mPhotoId;
    }

    public boolean isPayCourse() {
        return mIsPayCourse;
    }
}
