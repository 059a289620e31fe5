package app.widget.popup;

/**
 * How a popup built by a PopupBuilder looks.
 */
public enum PopupStyle {
    DEFAULT
}
