/*
 * When the dialog appears, hands the fragment both the Dialog given at construction and the
 * DialogInterface that Android passes to the callback.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Tells a fragment that its dialog is shown.
 */
public class DialogShowListener implements DialogInterface.OnShowListener {
    public final CancelableDialogFragment fragment;
    public final Dialog dialog;

    public DialogShowListener(CancelableDialogFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Passing the stored Dialog gives the fragment the concrete Dialog type.
        fragment.onDialogShow(dialog, dialogInterface);
    }
}
