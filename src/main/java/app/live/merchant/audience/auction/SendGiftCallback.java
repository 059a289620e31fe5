/*
 * Used when a pre-bid status other than 0 makes the presenter send the auction's gift. Only a
 * successful send reveals the bid input.
 */
package app.live.merchant.audience.auction;

import app.merchant.service.AuctionBiddingService;

/**
 * The auction's gift was sent: the viewer may bid.
 */
public class SendGiftCallback implements AuctionBiddingService.SendGiftListener {
    private final LiveAudienceAuctionBubblePresenter presenter;

    public SendGiftCallback(LiveAudienceAuctionBubblePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGiftSent(boolean sent) {
        // A failed send, or a bubble already dismissed so that bubbleView is null, leaves
        // everything as it was.
        if (sent && presenter.bubbleView != null) {
            presenter.bubbleView.showBidInput();
        }
    }
}
