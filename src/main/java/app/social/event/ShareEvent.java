package app.social.event;

import com.kwai.framework.model.feed.BaseFeed;

/** A feed was shared. */
public class ShareEvent {
    public final BaseFeed feed;

    public ShareEvent(BaseFeed feed) {
        this.feed = feed;
    }
}
