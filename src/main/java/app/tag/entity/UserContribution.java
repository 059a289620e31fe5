package app.tag.entity;

import com.google.gson.annotations.SerializedName;
import com.kwai.framework.model.user.User;

/**
 * A user's contribution to a tag's rank.
 */
public class UserContribution {
    @SerializedName("user")
    public User mUser;
    @SerializedName("contribution")
    public int mContribution;
}
