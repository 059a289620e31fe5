package com.kuaishou.android.model.mix;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A promoted photo's extras: the comments that came through the promotion.
 */
public class FansTopStyle implements Serializable {
    @SerializedName("fansTopCommentCount")
    public long mFansTopCommentCount;

    public long getFansTopCommentCount() {
        return mFansTopCommentCount;
    }
}
