package app.merchant.service;

/**
 * The room's auction bidding ("LIVE_MERCHANT_AUDIENCE_SANDEAPY_BIDDING_SERVICE"): the gift sent
 * before a bid, and the bid's success shown.
 */
public interface AuctionBiddingService {
    /** Told when the bid succeeded (the text shown). */
    interface BiddingListener {
        void onBidSuccess(String text);
    }

    /** Told whether the gift was sent. */
    interface SendGiftListener {
        void onGiftSent(boolean sent);
    }

    void addListener(BiddingListener listener);

    void removeListener();

    void sendGift(long giftId, String commodityId, SendGiftListener listener);

    void showBidSuccess(String text);
}
