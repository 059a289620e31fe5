/*
 * Forwards each finished edit of a PopupDialog's input to dialog.updateConfirmState, which sets
 * the confirm button's state; the two earlier TextWatcher callbacks do nothing.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables a PopupDialog's confirm button only while its input passes the builder's checks.
 */
public class InputTextWatcher implements TextWatcher {
    public final PopupDialog dialog;
    public final PopupDialog.Builder builder;

    public InputTextWatcher(PopupDialog dialog, PopupDialog.Builder builder) {
        this.dialog = dialog;
        this.builder = builder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Runs after every change, so the confirm state follows each keystroke and paste.
     */
    @Override
    public void afterTextChanged(Editable s) {
        dialog.updateConfirmState(s);
    }
}
