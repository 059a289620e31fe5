package app.core.main.runner;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

/** The dialog a web page runs its task in; tells its dismiss listener when it goes. */
public class RunnerDialog extends DialogFragment {
    public DialogInterface.OnDismissListener dismissListener;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
