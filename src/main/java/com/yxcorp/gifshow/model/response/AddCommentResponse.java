package com.yxcorp.gifshow.model.response;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.android.model.mix.QComment;

/** The comment the server added, and the photo's comment count after it. */
public class AddCommentResponse {
    @SerializedName("comment")
    public QComment mComment;
    @SerializedName("commentCount")
    public int mCommentCount;
}
