package app.base.core.feed.action.events;

import com.kwai.framework.model.feed.BaseFeed;

/**
 * The user acted on a photo from its page's action bar (shared, downloaded, reported, ...).
 */
public class PhotoActionEvent {
    public final BaseFeed entity;
    public final int action;

    public PhotoActionEvent(BaseFeed entity, int action) {
        this.entity = entity;
        this.action = action;
    }
}
