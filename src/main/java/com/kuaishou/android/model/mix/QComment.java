package com.kuaishou.android.model.mix;

import com.google.gson.annotations.SerializedName;
import com.kwai.framework.model.user.User;

import java.io.Serializable;

/**
 * A comment on a photo: its text and who wrote it.
 */
public class QComment implements Serializable {
    @SerializedName("comment_id")
    public String mId;
    @SerializedName("photo_id")
    public String mPhotoId;
    @SerializedName("content")
    public String mComment;
    /** Time written, in milliseconds. */
    @SerializedName("time")
    public long mCreated;
    @SerializedName("user")
    public User mUser;

    public String getId() {
        return mId;
    }

    public User getUser() {
        return mUser;
    }
}
