package app.event.user.follow;

import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.User;

/** A user was followed from a photo's page: the user and the photo. */
public class UserFollowEvent {
    public final User user;
    public final BaseFeed feed;

    public UserFollowEvent(User user, BaseFeed feed) {
        this.user = user;
        this.feed = feed;
    }
}
