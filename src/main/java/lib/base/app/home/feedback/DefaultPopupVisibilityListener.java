package lib.base.app.home.feedback;

import app.popup.BasePopup;
import lib.base.app.reduce.helper.ReduceSettings;
import lib.kit.design.widget.popup.core.visibility.HomePopupListener;

/** A feedback popup of the home page: while it shows, a reduce is going on. */
public class DefaultPopupVisibilityListener implements HomePopupListener {
    @Override
    public void onShow(BasePopup popup) {
        ReduceSettings.setReduceState(true);
    }

    @Override
    public void onDismiss(BasePopup popup, int reason) {
        ReduceSettings.setReduceState(false);
    }
}
