package app.util;

import androidx.fragment.app.DialogFragment;

import io.reactivex.functions.Action;

/**
 * Closes the progress dialog when the work is over.
 */
public final class DialogDismissAction implements Action {
    public final DialogFragment dialog;

    public DialogDismissAction(DialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
