package com.yxcorp.gifshow.notice.data.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.framework.model.user.User;

import mvp.core.sync.DefaultSyncable;

/**
 * A notice of the signed-in user's: who it is from (the first of them shown, with a follow button
 * unless mCanFollowStatus is 0: 1 followed, 2 not), its text, the user it is about, and whether it
 * gathers several.
 */
public class Notice extends DefaultSyncable<Notice> {
    @SerializedName("id")
    public String mId;
    @SerializedName("text")
    public String mText;
    @SerializedName("fromUsers")
    public User[] mFromUsers;
    @SerializedName("sourceUser")
    public User mSourceUser;
    @SerializedName("aggregate")
    public boolean mAggregate;
    @SerializedName("canFollowStatus")
    public int mCanFollowStatus;

    @Override
    public String getBizId() {
        return mId;
    }

    @Override
    public void sync(Notice other) {
        mFromUsers = other.mFromUsers;
        mSourceUser = other.mSourceUser;
        mCanFollowStatus = other.mCanFollowStatus;
    }
}
