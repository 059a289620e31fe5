/*
 * When a bid succeeds, puts the returned text into the auction bubble's subtitle.
 */
package app.live.merchant.audience.auction;

import app.merchant.service.AuctionBiddingService;

/**
 * The bid went through: the bubble says so.
 */
public class AudienceBiddingListener implements AuctionBiddingService.BiddingListener {
    /**
     * The presenter whose bubble view is read at callback time.
     */
    private final LiveAudienceAuctionBubblePresenter presenter;

    public AudienceBiddingListener(LiveAudienceAuctionBubblePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBidSuccess(String text) {
        // If the presenter has no bubble view when the bid returns, the text is dropped.
        if (presenter.bubbleView != null) {
            presenter.bubbleView.setSubtitle(text);
        }
    }
}
