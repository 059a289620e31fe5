package app.live.core.show.module.comments.render.click;

import app.live.core.show.module.system.SystemFeed;

/** Hands a tap on a SystemFeed's line to its listener. */
public class SystemFeedClickHandler extends FeedClickHandler<SystemFeed> {
    public SystemFeedClickHandler(FeedClickListener<SystemFeed> listener) {
        super(listener);
    }
}
