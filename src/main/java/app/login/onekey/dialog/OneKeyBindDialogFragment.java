package app.login.onekey.dialog;

import app.login.bind.phone.PhoneBindDialogFragment;

/**
 * Offers to bind the device's own phone number in one step.
 */
public class OneKeyBindDialogFragment extends PhoneBindDialogFragment {
}
