package app.model.user;

import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.User;

import java.util.List;

/** A recommended user as its exposure is logged: the user and their feeds shown. */
public class PymkUserFeeds {
    public User mUser;
    public List<BaseFeed> mFeedList;
}
