package app.base.home.follow.event;

import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.User;

import app.reco.tag.follow.FollowEvent;

/** The viewer followed the author of a live stream from inside it. */
public class FollowStateEvent extends FollowEvent {
    public FollowStateEvent(User user, BaseFeed feed) {
        super(user, true, null);
        this.entity = feed;
        this.feedId = feed != null ? feed.getId() : null;
    }
}
