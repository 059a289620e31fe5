/*
 * A dialog fragment whose setters only store the text and colour. onCreateDialog reads them later
 * to build an AlertDialog, so they must be set before the dialog is created. The negative button
 * has no listener and just closes the dialog.
 */
package app.client.main.message.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

/** A message page's question: its text, a negative and a positive button (the positive in its own colour). */
public class ConfirmDialog extends DialogFragment {
    public boolean cancelable;
    public DialogInterface.OnClickListener positiveListener;
    private CharSequence message;
    private CharSequence negativeText;
    private CharSequence positiveText;
    private int positiveTextColor;

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setNegativeText(CharSequence negativeText) {
        this.negativeText = negativeText;
    }

    public void setPositiveText(CharSequence positiveText) {
        this.positiveText = positiveText;
    }

    public void setPositiveTextColor(int positiveTextColor) {
        this.positiveTextColor = positiveTextColor;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // cancelable starts as false, so unless it is set, a back press or a tap outside does not
        // cancel the dialog.
        setCancelable(cancelable);
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setMessage(message)
                .setNegativeButton(negativeText, null).setPositiveButton(positiveText, positiveListener).create();
        // The colour is applied when the dialog shows, once the AlertDialog's buttons exist to be
        // looked up.
        dialog.setOnShowListener(shown -> {
            Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            // A colour of 0 counts as unset and leaves the theme's colour in place, so fully
            // transparent black cannot be chosen.
            if (positive != null && positiveTextColor != 0) {
                positive.setTextColor(positiveTextColor);
            }
        });
        return dialog;
    }
}
