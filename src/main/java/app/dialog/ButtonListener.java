package app.dialog;

import android.view.View;

/**
 * Hears a tap on one of a PopupDialog's buttons.
 */
public interface ButtonListener {
    void onClick(PopupDialog dialog, View view);
}
