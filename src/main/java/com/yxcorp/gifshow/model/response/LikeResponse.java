package com.yxcorp.gifshow.model.response;

import com.google.gson.annotations.SerializedName;

/** Whether the photo is liked after the request, and its like count. */
public class LikeResponse {
    @SerializedName("liked")
    public boolean mLiked;
    @SerializedName("likeCount")
    public int mLikeCount;
}
