/*
 * The public fields hold the dialog's parts and can be filled directly, or from string resources
 * for the button labels. build turns them into a platform AlertDialog and then attaches the show
 * and dismiss listeners.
 */
package app.core.feed.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import app.post.ResourceHelper;

/**
 * Builds a plain alert dialog from a title, a message, two buttons and its listeners.
 */
public class AlertDialogBuilder {
    public final Activity activity;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveText;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener positiveCallback;
    public DialogInterface.OnClickListener negativeCallback;
    public DialogInterface.OnShowListener showListener;
    public DialogInterface.OnDismissListener dismissListener;

    public AlertDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    /**
     * The label is resolved from the resource when it is set, not at build time.
     */
    public AlertDialogBuilder setPositiveText(int resId) {
        positiveText = ResourceHelper.getString(resId);
        return this;
    }

    public AlertDialogBuilder setNegativeText(int resId) {
        negativeText = ResourceHelper.getString(resId);
        return this;
    }

    /**
     * Can be called more than once; each call makes a new dialog from the fields as they stand
     * then.
     */
    public AlertDialog build() {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveCallback)
                .setNegativeButton(negativeText, negativeCallback)
                .create();
        // The platform builder has no show-listener setter, so both listeners are set on the
        // created dialog.
        dialog.setOnShowListener(showListener);
        dialog.setOnDismissListener(dismissListener);
        return dialog;
    }
}
