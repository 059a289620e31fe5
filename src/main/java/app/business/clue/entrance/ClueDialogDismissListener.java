/*
 * Passes the closing of a dialog on to the presenter's onDialogDismissed, along with the dialog
 * that closed, so the presenter decides what the dismissal means.
 */
package app.business.clue.entrance;

import android.content.DialogInterface;

/** The clue form's dialog closed. */
public class ClueDialogDismissListener implements DialogInterface.OnDismissListener {
    private final ClueEntrancePresenter presenter;

    public ClueDialogDismissListener(ClueEntrancePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        presenter.onDialogDismissed(dialog);
    }
}
