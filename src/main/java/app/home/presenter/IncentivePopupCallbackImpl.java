package app.home.presenter;

/**
 * Hands the side panel's state to the incentive popup presenter.
 */
public class IncentivePopupCallbackImpl implements IncentivePopupCallback {
    public final IncentivePopupPresenter presenter;

    public IncentivePopupCallbackImpl(IncentivePopupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPanelOpenChanged(Boolean isOpen) throws Exception {
        presenter.onPanelOpenChanged(isOpen);
    }
}
