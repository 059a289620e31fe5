package social.follow.cache;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The ids of the users the signed-in user follows, and how long the list may be kept.
 */
public class FollowingUsersResponse {
    @SerializedName("followingUserIds")
    public List<String> mFollowingUserIds;
    @SerializedName("cacheExpireDurationMs")
    public int mCacheExpireDurationMs;
}
