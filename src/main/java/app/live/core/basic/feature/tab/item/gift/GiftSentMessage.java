package app.live.core.basic.feature.tab.item.gift;

import app.base.common.gift.response.GiftSentResponse;

/**
 * A gift was sent from the room: the server's answer to it.
 */
public class GiftSentMessage {
    public final GiftSentResponse response;

    public GiftSentMessage(GiftSentResponse response) {
        this.response = response;
    }
}
