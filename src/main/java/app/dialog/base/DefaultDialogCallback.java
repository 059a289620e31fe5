package app.dialog.base;

import android.view.View;

import app.dialog.ButtonListener;
import app.dialog.PopupDialog;

/** A dialog button that only closes its dialog. */
public class DefaultDialogCallback implements ButtonListener {
    public static final DefaultDialogCallback INSTANCE = new DefaultDialogCallback();

    @Override
    public void onClick(PopupDialog dialog, View view) {
    }
}
