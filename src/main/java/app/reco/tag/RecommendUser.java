package app.reco.tag;

import com.google.gson.annotations.SerializedName;
import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.User;

import java.io.Serializable;
import java.util.List;

/**
 * A user recommended to follow, with some of their feeds.
 */
public class RecommendUser implements Serializable {
    @SerializedName("user")
    public User mUser;
    @SerializedName("feeds")
    public List<BaseFeed> mFeedList;
}
