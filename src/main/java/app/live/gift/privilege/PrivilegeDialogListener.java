/*
 * Forwards each dialog dismissal to PrivilegeGiftPanel.onDialogDismiss, passing the dismissed
 * dialog on unchanged.
 */
package app.live.gift.privilege;

import android.content.DialogInterface;

/** The limit's page closed: the tab forgets it. */
class PrivilegeDialogListener implements DialogInterface.OnDismissListener {
    final PrivilegeGiftPanel panel;

    PrivilegeDialogListener(PrivilegeGiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        panel.onDialogDismiss(dialog);
    }
}
