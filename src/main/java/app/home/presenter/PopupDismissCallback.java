package app.home.presenter;

import app.popup.ClientEventParam;
import app.popup.PopupInterface;

/** The reduce popup went away: the presenter has none shown any more. */
public class PopupDismissCallback implements PopupInterface.OnVisibilityListener {
    public final BaseReducePresenter presenter;

    public PopupDismissCallback(BaseReducePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onShow(ClientEventParam popup) {
        presenter.isDetached = false;
    }

    @Override
    public void onDismiss(ClientEventParam popup, int reason) {
        presenter.isDetached = true;
    }
}
