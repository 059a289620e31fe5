package app.live.core.show.module.comments.render.click;

import app.live.core.extension.feed.ExtensionFeed;

/** Hands a tap on a ExtensionFeed's line to its listener. */
public class ExtensionFeedClickHandler extends FeedClickHandler<ExtensionFeed> {
    public ExtensionFeedClickHandler(FeedClickListener<ExtensionFeed> listener) {
        super(listener);
    }
}
