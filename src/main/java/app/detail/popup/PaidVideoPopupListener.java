package app.detail.popup;

import app.core.utility.Logger;
import app.popup.BasePopup;
import app.popup.PopupInterface;

/** Logs the popup about a paid video showing and going. */
public class PaidVideoPopupListener implements PopupInterface.OnVisibilityListener {
    @Override
    public void onShow(BasePopup popup) {
        Logger.info("PaidVideoPopup", "show");
    }

    @Override
    public void onDismiss(BasePopup popup, int reason) {
        Logger.info("PaidVideoPopup", "dismiss " + reason);
    }
}
