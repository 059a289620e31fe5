/*
 * Forwards a dialog's dismissal to the options panel's onDialogDismissed, passing the dismissed
 * dialog along unchanged.
 */
package live.entry.options;

import android.content.DialogInterface;

class OptionDialogDismissListener implements DialogInterface.OnDismissListener {
    final LiveEntryOptionsPanel panel;

    OptionDialogDismissListener(LiveEntryOptionsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        panel.onDialogDismissed(dialog);
    }
}
