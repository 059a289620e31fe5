package app.live.kit.core.audience.luckystar;

import com.kuaishou.android.model.feed.LiveStreamFeed;

import app.live.kit.core.audience.share.LiveShareController$ShareAction;
import app.live.kit.stream.LiveStreamInfo;

/**
 * What the lucky star's entry offers the ways of taking part: the stream, the room's gift box and
 * fans group gifts, and its share.
 */
public class LuckyStarRoom {
    /** Opens a part of the room. */
    public interface Service {
        void open();
    }

    public LiveStreamInfo liveStreamInfo;
    public LiveStreamFeed liveFeed;
    public Service giftPanelService;
    public Service fansGroupService;
    public LiveShareController$ShareAction shareAction;
}
