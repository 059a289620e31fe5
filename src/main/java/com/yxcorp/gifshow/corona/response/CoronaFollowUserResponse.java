package com.yxcorp.gifshow.corona.response;

import com.google.gson.annotations.SerializedName;
import com.kwai.framework.model.user.User;

import app.model.paging.PagedItems;

import java.util.List;

/** A page of the followed users a corona page lists, and the cursor of the next. */
public class CoronaFollowUserResponse implements PagedItems<CoronaFollowUserResponse.FollowUser> {
    private static boolean sRegistered;

    @SerializedName("users")
    public List<FollowUser> mUsers;
    @SerializedName("pcursor")
    public String mCursor;

    public static class FollowUser {
        @SerializedName("user_id")
        public String mId;
        @SerializedName("user")
        public User mUser;
        /** The author has works the user has not seen yet. */
        @SerializedName("hasUnreadFeeds")
        public boolean mHasUnreadFeeds;

        public void setHasUnreadFeeds(boolean hasUnreadFeeds) {
            mHasUnreadFeeds = hasUnreadFeeds;
        }
    }

    /** Marks the response's type as known to the feed parser. */
    public static void register() {
        sRegistered = true;
    }

    public static boolean isRegistered() {
        return sRegistered;
    }

    @Override
    public List<FollowUser> getItems() {
        return mUsers;
    }

    @Override
    public boolean hasMore() {
        return mCursor != null && !mCursor.isEmpty() && !"no_more".equals(mCursor);
    }
}
