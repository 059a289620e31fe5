/*
 * Tracks which incentive popup the presenter currently holds in its popupLayer field, setting it
 * on show and clearing it on dismiss.
 */
package app.home.presenter;

import app.popup.BasePopup;
import app.popup.PopupInterface;

/**
 * Keeps the incentive popup the presenter shows while it is showing.
 */
public class IncentivePopupVisibilityListener implements PopupInterface.OnVisibilityListener {
    public final IncentivePopupPresenter presenter;

    public IncentivePopupVisibilityListener(IncentivePopupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onShow(BasePopup popup) {
        presenter.popupLayer = popup;
    }

    @Override
    public void onDismiss(BasePopup popup, int reason) {
        // The field is cleared only if it still holds this popup, so a later popup that already
        // replaced it is not lost.
        if (presenter.popupLayer == popup) {
            presenter.popupLayer = null;
        }
    }
}
