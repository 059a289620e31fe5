package app.core.main.dialog;

import app.dialog.ProgressDialogFragment;

/** A progress dialog shown while a coupon's page opens: its percent, and its dismissal. */
public class ProgressController {
    public final ProgressDialogFragment fragment;

    public ProgressController(ProgressDialogFragment fragment) {
        this.fragment = fragment;
    }

    public void setProgress(int progress) {
        fragment.setProgress(progress, 100);
    }

    public void dismiss() {
        fragment.dismissAllowingStateLoss();
    }
}
