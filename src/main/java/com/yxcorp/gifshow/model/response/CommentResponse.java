package com.yxcorp.gifshow.model.response;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.android.model.mix.QComment;

import java.util.List;

/** One page of a photo's comments, the cursor of the next page, and the photo's comment count. */
public class CommentResponse {
    public static final String NO_MORE = "no_more";

    @SerializedName("comments")
    public List<QComment> mComments;
    @SerializedName("pcursor")
    public String mCursor;
    @SerializedName("commentCount")
    public int mCommentCount;
    /** Comments the server held back from this page, such as blocked users'. */
    @SerializedName("hiddenCount")
    public int mHiddenCount;

    public boolean hasMore() {
        return mCursor != null && !mCursor.isEmpty() && !NO_MORE.equals(mCursor);
    }
}
