package app.login.bind;

import app.login.bind.phone.PhoneBindDialogFragment;
import app.login.onekey.dialog.OneKeyBindDialogFragment;

/**
 * Opens the one-step phone binding dialog over an activity.
 */
public class OneKeyBindLauncher extends PhoneBindLauncher {
    @Override
    protected PhoneBindDialogFragment newFragment() {
        return new OneKeyBindDialogFragment();
    }
}
