package app.detail.popup;

import app.core.utility.Logger;
import app.popup.BasePopup;
import app.popup.PopupInterface;

/** Logs the popup about a photo showing and going. */
public class PhotoPopupListener implements PopupInterface.OnVisibilityListener {
    @Override
    public void onShow(BasePopup popup) {
        Logger.info("PhotoPopup", "show");
    }

    @Override
    public void onDismiss(BasePopup popup, int reason) {
        Logger.info("PhotoPopup", "dismiss " + reason);
    }
}
