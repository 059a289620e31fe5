package app.live.core.show.module.comments.render.click;

import app.live.core.show.module.interaction.InteractionFeed;

/** Hands a tap on a InteractionFeed's line to its listener. */
public class InteractionFeedClickHandler extends FeedClickHandler<InteractionFeed> {
    public InteractionFeedClickHandler(FeedClickListener<InteractionFeed> listener) {
        super(listener);
    }
}
