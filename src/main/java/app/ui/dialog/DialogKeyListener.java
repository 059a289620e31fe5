/*
 * Forwards each key event of a dialog to the fragment's onDialogKey; the boolean it returns
 * decides whether the dialog counts the key as consumed.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Hands a dialog's key events to its fragment.
 */
public class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final CancelableDialogFragment fragment;

    public DialogKeyListener(CancelableDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return fragment.onDialogKey(dialog, keyCode, event);
    }
}
