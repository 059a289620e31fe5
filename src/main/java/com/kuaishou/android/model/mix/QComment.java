package com.kuaishou.android.model.mix;

import com.google.gson.annotations.SerializedName;
import com.kwai.framework.model.user.User;

import java.io.Serializable;

/** A comment on a photo: its text, its author and the comment it answers. */
public class QComment implements Serializable {
    @SerializedName("comment_id")
    public String mId;
    @SerializedName("photo_id")
    public String mPhotoId;
    @SerializedName("content")
    public String mComment;
    @SerializedName("user")
    public User mUser;
    @SerializedName("timestamp")
    public long mCreated;
    @SerializedName("reply_to")
    public String mReplyToCommentId;
    @SerializedName("like_count")
    public int mLikedCount;
    @SerializedName("liked")
    public boolean mLiked;
    /** Sent from the detail page's quick comment card (an emoji or a preset word), not typed. */
    public transient boolean mIsQuickComment;

    public String getId() {
        return mId;
    }

    public String getComment() {
        return mComment;
    }

    public User getUser() {
        return mUser;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof QComment && mId != null && mId.equals(((QComment) other).mId);
    }

    @Override
    public int hashCode() {
        return mId == null ? 0 : mId.hashCode();
    }
}
