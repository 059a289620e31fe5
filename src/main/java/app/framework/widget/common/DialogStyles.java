package app.framework.widget.common;

import app.popup.Popup;

/**
 * The layouts dialogs can take.
 */
public class DialogStyles {
    /** A dialog whose view is the given layout. */
    public static class CustomLayout extends Popup.LayoutViewFactory {
        public CustomLayout(int layoutRes) {
            super(layoutRes);
        }
    }
}
