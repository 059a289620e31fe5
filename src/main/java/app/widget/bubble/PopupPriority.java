package app.widget.bubble;

/**
 * How a popup ranks against the others waiting to show.
 */
public enum PopupPriority {
    DEFAULT
}
