package app.live.merchant.audience.sandeapy;

import android.view.View;

import com.kuaishou.merchant.message.nano.LiveRoomSignalMessage;

import app.dialog.ButtonListener;
import app.dialog.PopupDialog;

/**
 * The viewer confirms the item won: its order is placed.
 */
public class DealConfirmListener implements ButtonListener {
    private final LiveAudienceSandeapyBubblePresenter presenter;
    private final LiveRoomSignalMessage.LiveSandeapyDealSignal signal;

    public DealConfirmListener(LiveAudienceSandeapyBubblePresenter presenter, LiveRoomSignalMessage.LiveSandeapyDealSignal signal) {
        this.presenter = presenter;
        this.signal = signal;
    }

    @Override
    public void onClick(PopupDialog dialog, View view) {
        presenter.startDealRequest(signal);
    }
}
