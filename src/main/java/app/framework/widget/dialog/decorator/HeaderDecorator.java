package app.framework.widget.dialog.decorator;

import app.dialog.PopupDialog;
import app.dialog.decorator.DialogDecorator;

/**
 * The decorator of a dialog laid out with its header (the dialog's header layout holds it): the views
 * the dialog bound stay as they are.
 */
public class HeaderDecorator implements DialogDecorator {
    @Override
    public void apply(PopupDialog dialog) {
    }
}
