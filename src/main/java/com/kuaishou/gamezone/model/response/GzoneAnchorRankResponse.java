package com.kuaishou.gamezone.model.response;

import com.google.gson.annotations.SerializedName;
import com.yxcorp.gifshow.model.CDNUrl;

import java.util.List;

/**
 * A game's hot anchors, the most popular first.
 */
public class GzoneAnchorRankResponse implements app.model.paging.PagedItems<GzoneAnchorRankResponse.UserInfo> {
    @SerializedName("users")
    public List<UserInfo> mUsers;

    @Override
    public List<UserInfo> getItems() {
        return mUsers;
    }

    /** The rank is one page. */
    @Override
    public boolean hasMore() {
        return false;
    }

    /** An anchor of the rank: who, how popular, how many fans, whether followed and live. */
    public static class UserInfo {
        @SerializedName("user_id")
        public String mUserId;
        @SerializedName("user_name")
        public String mUserName;
        @SerializedName("headurls")
        public CDNUrl[] mHeadUrls;
        @SerializedName("popularity")
        public long mPopularityCount;
        @SerializedName("tag")
        public String mTag;
        @SerializedName("fans")
        public long mFansCount;
        @SerializedName("following")
        public boolean mFollowing;
        @SerializedName("living")
        public boolean mLiveStatus;
    }
}
