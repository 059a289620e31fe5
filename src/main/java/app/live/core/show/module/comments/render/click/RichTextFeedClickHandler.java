package app.live.core.show.module.comments.render.click;

import app.live.core.show.module.richtext.RichTextFeed;

/** Hands a tap on a RichTextFeed's line to its listener. */
public class RichTextFeedClickHandler extends FeedClickHandler<RichTextFeed> {
    public RichTextFeedClickHandler(FeedClickListener<RichTextFeed> listener) {
        super(listener);
    }
}
