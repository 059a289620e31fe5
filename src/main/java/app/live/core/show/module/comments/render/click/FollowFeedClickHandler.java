package app.live.core.show.module.comments.render.click;

import app.live.core.show.module.follow.FollowFeed;

/** Hands a tap on a FollowFeed's line to its listener. */
public class FollowFeedClickHandler extends FeedClickHandler<FollowFeed> {
    public FollowFeedClickHandler(FeedClickListener<FollowFeed> listener) {
        super(listener);
    }
}
