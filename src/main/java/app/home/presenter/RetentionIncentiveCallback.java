package app.home.presenter;

import app.home.popup.PresenterGroup;

/**
 * Shows the incentive popup again when the retention helper says the panel opened.
 */
public class RetentionIncentiveCallback implements PresenterGroup.Callback {
    public final IncentivePopupPresenter presenter;

    public RetentionIncentiveCallback(IncentivePopupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPanelOpened() {
        presenter.refreshPopup();
    }
}
