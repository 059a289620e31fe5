/*
 * Pairs a LiveStreamFeed with a QPhoto that the constructor builds from it once. Most getters and
 * setters delegate to that QPhoto, including position, showed and direction. The play config, the
 * music-station check and the stream id setter read or write the feed directly. isLiveStream
 * answers true whatever the feed holds, and both objects are serialized with the wrapper.
 */
package com.kuaishou.live.basic.model;

import app.feed.util.FeedInfo;
import com.kuaishou.android.live.model.QLivePlayConfig;
import com.kuaishou.android.model.feed.LiveStreamFeed;
import com.kuaishou.android.model.mix.CoverMeta;
import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.entity.QPhoto;

import java.io.Serializable;

/**
 * A live stream as the live pages see it: its feed, answered the way QPhoto answers for a photo.
 */
public class LiveStreamFeedWrapper implements Serializable {
    public LiveStreamFeed mEntity;
    private final QPhoto mPhoto;
    private boolean mFreeTraffic;

    public LiveStreamFeedWrapper(LiveStreamFeed entity) {
        mEntity = entity;
        // There is a single QPhoto for the wrapper's lifetime, so values set through it, such as
        // position, are read back from the same object.
        mPhoto = new QPhoto(entity);
    }

    public String getLiveStreamId() {
        return mPhoto.getLiveStreamId();
    }

    public void setLiveStreamId(String liveStreamId) {
        // A feed without a live stream model ignores the new id without any error.
        if (mEntity.mLiveStreamModel != null) {
            mEntity.mLiveStreamModel.mLiveStreamId = liveStreamId;
        }
    }

    public QLivePlayConfig getLivePlayConfig() {
        return mEntity.mLivePlayConfig;
    }

    public boolean isMusicStationLive() {
        return FeedInfo.isMusicStationFeed(mEntity);
    }

    /** Whether the stream plays over free traffic. */
    public void setFreeTraffic(boolean freeTraffic) {
        mFreeTraffic = freeTraffic;
    }

    public User getUser() {
        return mPhoto.getUser();
    }

    public String getUserId() {
        return mPhoto.getUserId();
    }

    public CoverMeta getCoverMeta() {
        return mPhoto.getCoverMeta();
    }

    public int getWidth() {
        return mPhoto.getWidth();
    }

    public int getHeight() {
        return mPhoto.getHeight();
    }

    public boolean isAd() {
        return mPhoto.isAd();
    }

    public int getType() {
        return mPhoto.getType();
    }

    public boolean isLiveStream() {
        // Constant true, with no check of the feed's type.
        return true;
    }

    public String getExpTag() {
        return mPhoto.getExpTag();
    }

    public String getServerExpTag() {
        return mPhoto.getServerExpTag();
    }

    public int getPosition() {
        return mPhoto.getPosition();
    }

    public void setPosition(int position) {
        mPhoto.setPosition(position);
    }

    public boolean isShowed() {
        return mPhoto.isShowed();
    }

    public void setShowed(boolean showed) {
        mPhoto.setShowed(showed);
    }

    public void setDirection(int direction) {
        mPhoto.setDirection(direction);
    }
}
