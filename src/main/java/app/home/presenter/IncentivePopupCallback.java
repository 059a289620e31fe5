package app.home.presenter;

/**
 * Hears the home's side panel open and close, for the incentive popup.
 */
public interface IncentivePopupCallback {
    void onPanelOpenChanged(Boolean isOpen) throws Exception;
}
