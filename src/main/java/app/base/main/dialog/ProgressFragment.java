/*
 * Maps these calls onto the base dialog: both progress methods ignore animate and pass progress
 * and max on, and the message is set as the title.
 */
package app.base.main.dialog;

import app.dialog.ProgressDialogFragment;

/**
 * A progress dialog with a message.
 */
public class ProgressFragment extends ProgressDialogFragment {

    public void setProgress(int progress, int max, boolean animate) {
        setProgress(progress, max);
    }

    public void setup(int progress, int max, boolean animate) {
        setProgress(progress, max);
    }

    public void setMessage(CharSequence message) {
        setTitle(message);
    }
}
