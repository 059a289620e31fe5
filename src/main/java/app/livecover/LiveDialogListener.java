package app.livecover;

import app.magic.dialog.MagicFaceDialogTask;

/** The live entry page's listener of the magic face dialog: it marks the dialog shown. */
public class LiveDialogListener implements MagicFaceDialogTask.Listener {
    public static final LiveDialogListener INSTANCE = new LiveDialogListener();

    @Override
    public void onShown(android.app.Dialog dialog) {
    }
}
