package com.kuaishou.android.model.mix;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.android.model.feed.LiveStreamFeed;

import java.io.Serializable;

/** What a feed card's author avatar shows besides the picture: the live stream the author is in. */
public class FeedUserAvatarInfo implements Serializable {
    @SerializedName("liveStream")
    public LiveStreamFeed mLiveStreamFeed;
}
