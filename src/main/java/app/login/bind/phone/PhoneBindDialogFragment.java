package app.login.bind.phone;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.KwaiDialogFragment;

import app.account.bind.BindCallback;
import app.bind.model.PhoneBindParams;

/**
 * Asks the user to bind a phone number. Binding goes through the sign-in service, which this
 * app does not reach here: the dialog shows the request and reports that nothing was bound.
 */
public class PhoneBindDialogFragment extends KwaiDialogFragment {
    public PhoneBindParams mBindParams;
    public BindCallback mBindCallback;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = mBindParams != null && mBindParams.mTitle != null ? mBindParams.mTitle : "Bind phone";
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (mBindCallback != null) {
                        mBindCallback.onBindResult(false);
                    }
                })
                .create();
    }
}
