/*
 * The presenter builds this with the room's stream package, bubble type 12 and the commodity being
 * shown. AuctionBidBubble calls log on every bid button tap. Each call sends one event that pairs
 * an element package with a content package holding the stream package.
 */
package app.live.merchant.common;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.yxcorp.gifshow.merchant.model.Commodity;

import app.live.merchant.audience.bubble.CommonBubble;
import app.log.ClientLogger;

/**
 * Logs a tap on the auction bubble's bid button.
 */
public class AuctionClickLogListener implements CommonBubble.LogListener {
    public final ClientContent.LiveStreamPackage liveStreamPackage;
    public final int bubbleType;
    public final Commodity commodity;

    public AuctionClickLogListener(ClientContent.LiveStreamPackage liveStreamPackage, int bubbleType, Commodity commodity) {
        this.liveStreamPackage = liveStreamPackage;
        this.bubbleType = bubbleType;
        this.commodity = commodity;
    }

    @Override
    public void log() {
        ClientEvent.ElementPackage element = new ClientEvent.ElementPackage();
        element.action2 = "SANDEAPY_BID";
        // The JSON is built by concatenation, so bubble type 12 and item "a1" give
        // {"bubble_type":12,"item_id":"a1"}.
        element.params = "{\"bubble_type\":" + bubbleType + ",\"item_id\":\"" + commodity.mId + "\"}";
        ClientContent.ContentPackage content = new ClientContent.ContentPackage();
        content.liveStreamPackage = liveStreamPackage;
        ClientLogger.logEvent(1, element, content);
    }
}
