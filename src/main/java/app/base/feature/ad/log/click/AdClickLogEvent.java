package app.base.feature.ad.log.click;

import com.kwai.framework.model.feed.BaseFeed;

import app.infra.log.ad.event.AdLogEvent;

/** A click on a part (item type, position) of an ad. */
public class AdClickLogEvent extends AdLogEvent {
    public static final int ACTION_CLICK = 2;

    public AdClickLogEvent(BaseFeed feed, int itemType, int position) {
        super(feed, ACTION_CLICK, itemType, position);
    }
}
