/*
 * When the dialog it is set on is dismissed, passes that dialog to the presenter's
 * onDialogDismissed; no state is kept here.
 */
package live.cover.presenter2;

import android.content.DialogInterface;

class TipsDismissListener implements DialogInterface.OnDismissListener {
    final LiveEntryShowCoverPresenter presenter;

    TipsDismissListener(LiveEntryShowCoverPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        presenter.onDialogDismissed(dialog);
    }
}
