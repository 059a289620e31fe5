/*
 * Clears GameBannerPresenter.popupDialog when a popup is dismissed. It does so only if that popup
 * is the one the presenter still holds, so a newer popup stored meanwhile is kept.
 */
package app.live.gzone.banner;

import app.popup.BasePopup;
import app.popup.PopupInterface;

/**
 * The card forgets its pause popup once the popup goes.
 */
public class GameBannerPopupListener implements PopupInterface.OnVisibilityListener {
    public final GameBannerPresenter presenter;

    public GameBannerPopupListener(GameBannerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDismiss(BasePopup popup, int reason) {
        if (presenter.popupDialog == popup) {
            presenter.popupDialog = null;
        }
    }
}
