/*
 * Consumer of a loaded ad cache entry that stores the entry on the bridge and shows the reward
 * video in the game's context. The SDK's show and close callbacks are turned into AdShowEvent and
 * AdRewardEvent posts on the default EventBus. Both events carry the same page ids, parsed once
 * from the entry.
 */
package app.sogame.bridge;

import com.kwai.ad.reward.RewardVideoSdk;

import org.greenrobot.eventbus.EventBus;

import app.main.host.commercial.event.AdRewardEvent;
import app.main.host.commercial.event.AdShowEvent;
import app.main.host.gamecenter.sogame.ztgame.ad.cache.AdCache.AdCacheInfo;
import io.reactivex.functions.Consumer;

/**
 * Plays the game's reward ad once it is loaded; the ad's show and close come back as events.
 */
public class RewardAdLoadConsumer implements Consumer<AdCacheInfo> {
    public final RewardAdBridge bridge;
    public final BridgeMessage message;

    public RewardAdLoadConsumer(RewardAdBridge bridge, BridgeMessage message) {
        this.bridge = bridge;
        this.message = message;
    }

    @Override
    public void accept(AdCacheInfo ad) {
        // The entry is kept on the bridge before the show starts.
        bridge.pageInfo = ad;
        // The page ids arrive as strings; Integer.parseInt throws NumberFormatException on a
        // non-numeric value, which fails this consumer before anything is shown.
        int pageId = Integer.parseInt(ad.pageId);
        int subPageId = Integer.parseInt(ad.subPageId);
        RewardVideoSdk.show(bridge.gameEngine.getGameContext(), pageId, subPageId, ad.extraInfo, new RewardVideoSdk.Listener() {
            @Override
            public void onShow(long creativeId) {
                AdShowEvent event = new AdShowEvent();
                event.pageId = pageId;
                event.subPageId = subPageId;
                event.creativeId = creativeId;
                EventBus.getDefault().post(event);
            }

            @Override
            public void onClose(boolean finished, long creativeId, long startTime, long endTime) {
                // The close event copies every value the SDK passes, together with the page ids
                // parsed above, so it carries the same page ids as the show event.
                AdRewardEvent event = new AdRewardEvent();
                event.pageId = pageId;
                event.subPageId = subPageId;
                event.finished = finished;
                event.creativeId = creativeId;
                event.startTime = startTime;
                event.endTime = endTime;
                EventBus.getDefault().post(event);
            }
        });
    }
}
