/*
 * Posted for an activity: unless the activity is finishing or the dialog was shown before, it
 * builds and shows the dialog, stores it in MagicFaceDialogHelper, records the shown flag in
 * preferences, then hands the dialog to the listener.
 */
package app.magic.dialog;

import android.app.AlertDialog;
import android.app.Dialog;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

/** Shows the live entry's magic face dialog once on the activity and tells the listener. */
public class MagicFaceDialogTask implements Runnable {
    public interface Listener {
        void onShown(Dialog dialog);
    }

    public final GifshowActivity activity;
    public final Listener listener;

    public MagicFaceDialogTask(GifshowActivity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || MagicFaceDialogHelper.hasShown(activity)) {
            return;
        }
        Dialog dialog = new AlertDialog.Builder(activity).setMessage(R.string.live_magic_face_dialog_message)
                .setPositiveButton(android.R.string.ok, null).create();
        // Clearing the helper's reference on dismiss means it holds only a dialog that is on show.
        dialog.setOnDismissListener(d -> MagicFaceDialogHelper.dialog = null);
        MagicFaceDialogHelper.dialog = dialog;
        dialog.show();
        // Once the flag is saved, any later run stops at the hasShown check.
        MagicFaceDialogHelper.markShown(activity);
        listener.onShown(dialog);
    }
}
