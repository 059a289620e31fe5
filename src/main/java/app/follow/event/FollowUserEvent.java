package app.follow.event;

import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.User;

/** A user was followed from a feed's page (the feed the follow came from). */
public class FollowUserEvent {
    public final User user;
    public final BaseFeed feed;

    public FollowUserEvent(User user, BaseFeed feed) {
        this.user = user;
        this.feed = feed;
    }
}
