package app.live.merchant.audience.sandeapy;

import app.merchant.service.SandeapyBiddingService;

/**
 * The auction's gift was sent: the viewer may bid.
 */
public class SendGiftCallback implements SandeapyBiddingService.SendGiftListener {
    private final LiveAudienceSandeapyBubblePresenter presenter;

    public SendGiftCallback(LiveAudienceSandeapyBubblePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGiftSent(boolean sent) {
        if (sent && presenter.bubbleView != null) {
            presenter.bubbleView.showBidInput();
        }
    }
}
