package app.live.merchant.audience.dialog;

import android.view.View;

import app.dialog.ButtonListener;
import app.dialog.PopupDialog;

/**
 * A merchant dialog's button: hands the tap to its listener.
 */
public class DialogButtonListener implements ButtonListener {
    private final ButtonListener listener;

    public DialogButtonListener(ButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(PopupDialog dialog, View view) {
        listener.onClick(dialog, view);
    }
}
