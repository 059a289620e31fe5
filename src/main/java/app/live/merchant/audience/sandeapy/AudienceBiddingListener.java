package app.live.merchant.audience.sandeapy;

import app.merchant.service.SandeapyBiddingService;

/**
 * The bid went through: the bubble says so.
 */
public class AudienceBiddingListener implements SandeapyBiddingService.BiddingListener {
    private final LiveAudienceSandeapyBubblePresenter presenter;

    public AudienceBiddingListener(LiveAudienceSandeapyBubblePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBidSuccess(String text) {
        if (presenter.bubbleView != null) {
            presenter.bubbleView.setSubtitle(text);
        }
    }
}
