/*
 * A dialog button listener: when the viewer confirms a won auction, it asks the presenter to start
 * the deal request for the deal signal it was made with.
 */
package app.live.merchant.audience.auction;

import android.view.View;

import com.kuaishou.merchant.message.nano.LiveRoomSignalMessage;

import app.dialog.ButtonListener;
import app.dialog.PopupDialog;

/**
 * The viewer confirms the item won: its order is placed.
 */
public class DealConfirmListener implements ButtonListener {
    private final LiveAudienceAuctionBubblePresenter presenter;
    private final LiveRoomSignalMessage.LiveAuctionDealSignal signal;

    public DealConfirmListener(LiveAudienceAuctionBubblePresenter presenter, LiveRoomSignalMessage.LiveAuctionDealSignal signal) {
        this.presenter = presenter;
        this.signal = signal;
    }

    @Override
    public void onClick(PopupDialog dialog, View view) {
        // The dialog and view are not used; only the stored signal is passed on.
        presenter.startDealRequest(signal);
    }
}
