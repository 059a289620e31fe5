/*
 * Dialog fragment that switches off framework cancelling and handles Back itself. onDialogKey
 * dismisses the fragment on a Back key-down, and onDialogShow hands the shown dialog to a
 * GifshowActivity host.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.main.core.fragment.BaseDialogFragment;

import com.yxcorp.gifshow.activity.GifshowActivity;

public class CancelableDialogFragment extends BaseDialogFragment {

    public void onDialogShow(Dialog dialog, DialogInterface dialogInterface) {
        FragmentActivity activity = getActivity();
        if (activity instanceof GifshowActivity) {
            ((GifshowActivity) activity).showDialog(dialog, this);
        }
    }

    public boolean onDialogKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Only Back on ACTION_DOWN dismisses and consumes the event; the matching key-up and every
        // other key return false and pass through.
        if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        dismiss();
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        setCancelable(false);
        Dialog dialog = getDialog();
        // Without a dialog, no key or show listener is set.
        if (dialog == null) {
            return;
        }
        dialog.setOnKeyListener(new DialogKeyListener(this));
        dialog.setOnShowListener(new DialogShowListener(this, dialog));
    }
}
