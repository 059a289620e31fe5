package app.live.core.show.module.comments.render.click;

import app.live.core.show.module.notice.NoticeFeed;

/** Hands a tap on a NoticeFeed's line to its listener. */
public class NoticeFeedClickHandler extends FeedClickHandler<NoticeFeed> {
    public NoticeFeedClickHandler(FeedClickListener<NoticeFeed> listener) {
        super(listener);
    }
}
