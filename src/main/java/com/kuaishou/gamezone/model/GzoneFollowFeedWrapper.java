package com.kuaishou.gamezone.model;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.kuaishou.android.model.feed.FeedDeserializer;
import com.kwai.framework.model.feed.BaseFeed;

/**
 * An item of the game zone's follow feed: a followed anchor's feed (type 1), the header over the
 * recommendations (2), a recommended feed (3) or the divider before the recommendations (4).
 */
public class GzoneFollowFeedWrapper {
    @SerializedName("type")
    public int type;
    @JsonAdapter(FeedDeserializer.class)
    @SerializedName("feed")
    public BaseFeed feed;

    public GzoneFollowFeedWrapper(int type) {
        this.type = type;
    }
}
