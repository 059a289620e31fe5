package app.moment.list.source;

import com.google.gson.annotations.SerializedName;

import com.yxcorp.gifshow.model.response.feed.HomeFeedResponse;

/** A page of a user's moments (feeds), the cursor of the next, and how many moments the user has. */
public class MomentResponse extends HomeFeedResponse {
    @SerializedName("count")
    public int mCount = -1;
}
