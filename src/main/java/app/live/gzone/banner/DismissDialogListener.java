package app.live.gzone.banner;

import android.view.View;

import app.dialog.ButtonListener;
import app.dialog.PopupDialog;

/**
 * The pause popup's negative button: the download stays paused and the popup goes.
 */
public class DismissDialogListener implements ButtonListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public void onClick(PopupDialog dialog, View view) {
        GameBannerPresenter.dismissDialog(dialog, view);
    }
}
