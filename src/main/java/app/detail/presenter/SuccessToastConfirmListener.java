/*
 * Passes the success dialog's confirm tap, with the dialog and the tapped view, on to the follow
 * presenter.
 */
package app.detail.presenter;

import android.view.View;

import app.dialog.ButtonListener;
import app.dialog.PopupDialog;

/** The "I know" of the special-focus success dialog. */
public class SuccessToastConfirmListener implements ButtonListener {
    private final PhotoFollowPresenter presenter;

    public SuccessToastConfirmListener(PhotoFollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(PopupDialog dialog, View view) {
        // The presenter decides what confirming does; this listener keeps no state of its own.
        presenter.onSuccessToastConfirm(dialog, view);
    }
}
