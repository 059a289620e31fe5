package app.base.feature.ad.log.show;

import com.kwai.framework.model.feed.BaseFeed;

import app.infra.log.ad.event.AdLogEvent;

/** A part (item type, position) of an ad was shown. */
public class AdShowLogEvent extends AdLogEvent {
    public static final int ACTION_SHOW = 1;

    public AdShowLogEvent(BaseFeed feed, int itemType, int position) {
        super(feed, ACTION_SHOW, itemType, position);
    }
}
