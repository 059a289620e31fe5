package com.kuaishou.gamezone.model;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.kuaishou.android.model.feed.FeedDeserializer;
import com.kwai.framework.model.feed.BaseFeed;

/**
 * An item of the game zone's hot feed: a live stream or a video.
 */
public class GzoneHomeFeedItem {
    @JsonAdapter(FeedDeserializer.class)
    @SerializedName("feed")
    public BaseFeed feed;
}
