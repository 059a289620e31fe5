package app.infra.log.ad.event;

import com.kwai.framework.model.feed.BaseFeed;

/** An ad's log event: the ad feed, the action and where it happened. */
public class AdLogEvent {
    public final BaseFeed feed;
    public final int actionType;
    public final int itemType;
    public final int position;

    public AdLogEvent(BaseFeed feed, int actionType, int itemType, int position) {
        this.feed = feed;
        this.actionType = actionType;
        this.itemType = itemType;
        this.position = position;
    }
}
