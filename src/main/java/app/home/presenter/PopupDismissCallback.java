package app.home.presenter;

import app.popup.BasePopup;
import app.popup.PopupInterface;

/** The reduce popup went away: the presenter has none shown any more. */
public class PopupDismissCallback implements PopupInterface.OnVisibilityListener {
    public final BaseReducePresenter presenter;

    public PopupDismissCallback(BaseReducePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onShow(BasePopup popup) {
        presenter.isDetached = false;
    }

    @Override
    public void onDismiss(BasePopup popup, int reason) {
        presenter.isDetached = true;
    }
}
