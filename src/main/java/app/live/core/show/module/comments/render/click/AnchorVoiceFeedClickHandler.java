package app.live.core.show.module.comments.render.click;

import app.live.core.show.module.comments.voice.model.AnchorVoiceFeed;

/** Hands a tap on a AnchorVoiceFeed's line to its listener. */
public class AnchorVoiceFeedClickHandler extends FeedClickHandler<AnchorVoiceFeed> {
    public AnchorVoiceFeedClickHandler(FeedClickListener<AnchorVoiceFeed> listener) {
        super(listener);
    }
}
