package app.dialog.decorator;

import app.dialog.PopupDialog;

/**
 * Changes a PopupDialog's bound views, after the dialog bound them.
 */
public interface DialogDecorator {
    void apply(PopupDialog dialog);
}
