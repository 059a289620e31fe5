package app.infra.framework.user.profile;

import com.google.gson.annotations.SerializedName;
import com.kwai.framework.model.user.User;

/**
 * A user's profile as the server sends it: the user with its counts and extra info.
 */
public class UserProfile {
    @SerializedName("profile")
    public User mProfile;
    /** The viewer follows the user. */
    @SerializedName("isFollowing")
    public boolean isFollowing;
    /** The viewer asked to follow the user, not yet accepted. */
    @SerializedName("isFollowRequesting")
    public boolean isFollowRequesting;
    /** A business account's offers (its app, its forms). */
    @SerializedName("adBusinessInfo")
    public com.kwai.framework.model.user.AdBusinessInfo mAdBusinessInfo;
}
