package app.framework.widget.dialog.decorator;

import app.dialog.PopupDialog;
import app.dialog.decorator.DialogDecorator;

/**
 * The decorator of the content of a dialog laid out with its header: the views the dialog bound stay
 * as they are.
 */
public class HeaderContentDecorator implements DialogDecorator {
    @Override
    public void apply(PopupDialog dialog) {
    }
}
