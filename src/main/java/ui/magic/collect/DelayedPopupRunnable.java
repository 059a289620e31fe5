/*
 * Defers the collect popup: a runnable that, when run, asks the popup helper to show the popup
 * anchored to the stored view.
 */
package ui.magic.collect;

import android.view.View;

/**
 * Shows the collect popup by the button, later.
 */
public class DelayedPopupRunnable implements Runnable {
    public final CollectPopupHelper popupHelper;
    public final View anchor;

    public DelayedPopupRunnable(CollectPopupHelper popupHelper, View anchor) {
        this.popupHelper = popupHelper;
        this.anchor = anchor;
    }

    @Override
    public void run() {
        popupHelper.showPopup(anchor);
    }
}
