package app.popup;

/**
 * The app's popups (dialogs, bubbles, toasts over a page): how a popup is shown beside the others
 * and the callbacks it can be wrapped with.
 */
public class Popup {
    /** Which shown popups a new popup waits for: those of its own type. */
    public enum ShowType {
        SAME_TYPE
    }

    /** The callbacks a popup is wrapped with. */
    public interface PopupInterface {
    }
}
