/*
 * On a tap it checks that the presenter has a bubble and an item, installs submit as the bubble's
 * price callback, then either shows the guide dialog, whose confirm goes to onBidGuideConfirmed,
 * or requests bid info directly. submit disables the button, records the item being bid and posts
 * the bid, sending the response or error back to the presenter.
 */
package app.live.merchant.audience.auction;

import android.view.View;

import com.kuaishou.merchant.message.nano.LiveRoomSignalMessage;
import com.smile.gifmaker.R;

import app.dialog.PopupDialog;
import app.helper.CommonHelper;
import app.live.core.preference.MerchantPreferences;
import app.live.merchant.common.AuctionHelper;

/**
 * A tap on the auction bubble's bid button: the first time the bid guide asks first, then the
 * viewer's right to bid is asked for; a price submitted is bid.
 */
public class BidClickListener implements View.OnClickListener {
    private final LiveAudienceAuctionBubblePresenter presenter;
    private final LiveRoomSignalMessage.LiveAuctionInfoSignal signal;

    public BidClickListener(LiveAudienceAuctionBubblePresenter presenter, LiveRoomSignalMessage.LiveAuctionInfoSignal signal) {
        this.presenter = presenter;
        this.signal = signal;
    }

    @Override
    public void onClick(View view) {
        // Without a bubble or an item there is nothing to bid on, so the tap is ignored.
        if (presenter.bubbleView == null || presenter.commodity == null) {
            return;
        }
        // Set before either branch, so a price submitted after the guide or after the bid info
        // still reaches submit.
        presenter.bubbleView.bidSubmitListener = this::submit;
        // The guide shows while this preference reads false, and false is the default when it is
        // unset.
        if (!MerchantPreferences.PREFERENCES.getBoolean("merchant_audience_sandeapy_bid_guide_once", false)) {
            PopupDialog.Builder builder = new PopupDialog.Builder(presenter.getActivity());
            builder.setMessageRes(R.string.live_auction_bid_guide);
            builder.setPositiveTextRes(R.string.live_auction_bid);
            // The confirm passes the dialog and button on with the item and signal, so the
            // presenter continues the flow from there.
            builder.positiveListener = (dialog, button) -> presenter.onBidGuideConfirmed(presenter.commodity, signal, dialog, button);
            builder.build().show();
            return;
        }
        presenter.requestBidInfo(presenter.commodity, signal);
    }

    /** Bids the price (fen) on the bubble's item. */
    public void submit(long price) {
        // The button is disabled before the request goes out, so a repeat tap cannot send a second
        // bid meanwhile.
        presenter.setBidButtonEnabled(false);
        // submit relies on the commodity being non-null, as checked in onClick, because it runs
        // later from the bubble.
        AuctionHelper.setBiddingItem(presenter.commodity.mId);
        // The subscription goes into the presenter's disposables, so it is dropped with them. The
        // stream id, item id and price in fen make up the request.
        presenter.disposables.add(CommonHelper.<app.live.merchant.audience.model.response.AuctionBidResponse>unwrapResponse(
                AuctionHelper.getApiService().bid(presenter.bubbleService.getLiveInfo().getLiveStreamId(),
                        presenter.commodity.mId, price))
                .subscribe(response -> presenter.onBidSubmitted(price, response), presenter::onSubmitBidError));
    }
}
