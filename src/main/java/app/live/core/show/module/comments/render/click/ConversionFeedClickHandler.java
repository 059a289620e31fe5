package app.live.core.show.module.comments.render.click;

import app.live.core.base.conversion.ConversionFeed;

/** Hands a tap on a ConversionFeed's line to its listener. */
public class ConversionFeedClickHandler extends FeedClickHandler<ConversionFeed> {
    public ConversionFeedClickHandler(FeedClickListener<ConversionFeed> listener) {
        super(listener);
    }
}
