package com.yxcorp.gifshow.model.response;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.android.model.mix.QComment;

import java.util.List;

import app.model.paging.PagedItems;

/** One page of a photo's comments, the cursor of the next page, and the photo's comment count. */
public class CommentResponse implements PagedItems<QComment> {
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

    @Override
    public List<QComment> getItems() {
        return mComments;
    }

    @Override
    public boolean hasMore() {
        return mCursor != null && !mCursor.isEmpty() && !NO_MORE.equals(mCursor);
    }
}
