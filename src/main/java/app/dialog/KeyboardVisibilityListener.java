/*
 * Moves a PopupDialog's root view up by half the keyboard's height while the keyboard shows, and
 * back to 0 when it hides.
 */
package app.dialog;

import android.view.View;

import app.popup.KeyboardUtils;

/**
 * Keeps a PopupDialog's content above the soft keyboard while it shows.
 */
public class KeyboardVisibilityListener implements KeyboardUtils.OnKeyboardListener {
    public final PopupDialog dialog;

    public KeyboardVisibilityListener(PopupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onKeyboardChanged(boolean visible, int keyboardHeight) {
        View root = dialog.rootView;
        if (root != null) {
            // An 800 px keyboard lifts the root by 400 px; a dialog whose root view is not yet set
            // is left alone.
            root.setTranslationY(visible ? -keyboardHeight / 2f : 0f);
        }
    }
}
