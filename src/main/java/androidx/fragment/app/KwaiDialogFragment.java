package androidx.fragment.app;

import android.content.DialogInterface;

import com.trello.rxlifecycle3.components.support.RxDialogFragment;

/**
 * The app's dialog fragment, kept in the fragment package beside DialogFragment: callers can hear
 * its dialog being shown and dismissed, and follow its lifecycle.
 */
public class KwaiDialogFragment extends RxDialogFragment {
    /** The kind of popup the dialog is filed under (1: a guide). */
    public int k_2;
    public DialogInterface.OnShowListener onShowListener;
    public DialogInterface.OnDismissListener onDismissListener;

    @Override
    public void onStart() {
        super.onStart();
        if (onShowListener != null && getDialog() != null) {
            onShowListener.onShow(getDialog());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    /** Dismisses the dialog (allowing state loss or not). */
    public void dismiss(boolean allowStateLoss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
