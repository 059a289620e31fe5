package app.dialog;

import android.widget.EditText;

/**
 * Hears what was typed into a PopupDialog's input field, when confirmed.
 */
public interface InputCallback {
    void onInput(PopupDialog dialog, EditText editText, CharSequence input);
}
