package com.yxcorp.gifshow.network.feed;

import com.google.gson.annotations.SerializedName;
import com.yxcorp.gifshow.model.response.feed.HomeFeedResponse;

/** A page of the photos recommended under a photo, with the title the server gives the strip. */
public class RecommendFeedResponse extends HomeFeedResponse {
    @SerializedName("dominoTitle")
    public String mDominoTitle;
}
