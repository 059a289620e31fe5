package app.live.core.show.play.gift.box.panel.tab;

import app.feed.util.FeedHelper;
import app.live.log.tag.biz.LiveLogTag;

/**
 * The gift box's state as its tabs read it: the box's data (null until the box is set up).
 */
public class GiftPanelState {
    public Object data;

    /** A tab was shown. */
    public static void onPanelShown() {
        FeedHelper.logInfo(LiveLogTag.GIFT, "gift tab shown");
    }
}
