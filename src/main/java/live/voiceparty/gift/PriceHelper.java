/*
 * Fetches the room's gift list and keeps the latest response in prices. Each refresh call sends a
 * new request.
 */
package live.voiceparty.gift;

import app.live.core.client.base.context.LiveContext;
import app.network.ResponseMapper;
import live.base.api.LiveApi;

/**
 * The gift box's prices: it asks the room's gift list again.
 */
public class PriceHelper {
    public final LiveContext liveContext;
    /**
     * This is null until the first refresh succeeds. A failed request keeps the previous value.
     */
    public com.kuaishou.live.core.show.gift.GiftPanelListResponse prices;

    public PriceHelper(LiveContext liveContext) {
        this.liveContext = liveContext;
    }

    public void refresh() {
        // The stream id is read when refresh is called, so liveContext.streamInfo must be set by
        // then. A failure is only logged.
        ResponseMapper.unwrap(LiveApi.get().getGiftList(liveContext.streamInfo.getLiveStreamId()))
                .subscribe(response -> prices = response, error -> android.util.Log.w("PriceHelper", "prices failed", error));
    }
}
