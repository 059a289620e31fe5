/*
 * Sends one GIFT_SENDER_TOP_SHOW element event through ClientLogger, passing on the stream
 * package, the follow and visibility flags and the sender id as given.
 */
package live.gift.log;

import com.kuaishou.client.log.content.packages.nano.ClientContent;

import app.log.ClientLogger;

/**
 * Logs the top gift sender's banner as shown.
 */
public final class GiftSenderLogger {
    /**
     * Holds only a static method and is never instantiated.
     */
    private GiftSenderLogger() {
    }

    public static void logShow(ClientContent.LiveStreamPackage liveStreamPackage, boolean followingSender,
            boolean senderShown, boolean viewerRowShown, String senderId) {
        ClientLogger.logElementEvent("GIFT_SENDER_TOP_SHOW", liveStreamPackage, followingSender, senderShown,
                viewerRowShown, senderId);
    }
}
