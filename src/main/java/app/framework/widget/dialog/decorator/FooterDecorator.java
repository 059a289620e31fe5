package app.framework.widget.dialog.decorator;

import app.dialog.PopupDialog;
import app.dialog.decorator.DialogDecorator;

/**
 * The decorator of a dialog laid out with its footer (the dialog's footer layout holds it): the views
 * the dialog bound stay as they are.
 */
public class FooterDecorator implements DialogDecorator {
    @Override
    public void apply(PopupDialog dialog) {
    }
}
