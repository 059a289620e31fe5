package app.news.data.item;

import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.User;

import java.util.ArrayList;
import java.util.List;

/** One friend's news: the friend and the works of theirs the news page lists under them. */
public class FeedGroup {
    public final User mUser;
    public final List<BaseFeed> mFeeds = new ArrayList<>();

    public FeedGroup(User user) {
        mUser = user;
    }
}
