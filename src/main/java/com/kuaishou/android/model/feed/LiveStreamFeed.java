package com.kuaishou.android.model.feed;

import com.google.gson.annotations.SerializedName;
import app.feature.feed.model.live.CoverTelevisionInfo;
import app.feature.feed.model.live.LiveSwitchInfo;
import com.kuaishou.android.live.model.LiveSquareSideBarNoticeModel;
import com.kuaishou.android.live.model.LiveStreamModel;
import com.kuaishou.android.live.model.QLivePlayConfig;
import com.kuaishou.android.model.mix.CoverMeta;
import com.kwai.framework.model.feed.BaseFeed;

/**
 * A live stream in a feed; its user is the anchor.
 */
public class LiveStreamFeed extends BaseFeed {
    @SerializedName("live")
    public LiveStreamModel mLiveStreamModel;
    @SerializedName("cover")
    public CoverMeta mCoverMeta;
    @SerializedName("sideBarNotice")
    public LiveSquareSideBarNoticeModel mLiveSquareSideBarNoticeModel;
    @SerializedName("switchInfo")
    public LiveSwitchInfo mSwitchInfo;
    @SerializedName("televisionInfo")
    public CoverTelevisionInfo mTelevisionInfo;
    @SerializedName("playConfig")
    public QLivePlayConfig mLivePlayConfig;
    /** The stream's info for its room (share guide, share highlight), as the server tells it. */
    @SerializedName("streamInfo")
    public app.live.core.client.base.model.LiveStreamInfo mStreamInfo;
    /** The users its room recommends to follow. */
    @SerializedName("recommend")
    public app.live.core.show.module.audience.recommend.model.RecommendUsersResponse mRecommendUsers;

    @Override
    public String getId() {
        return mLiveStreamModel == null ? null : mLiveStreamModel.mLiveStreamId;
    }
}
