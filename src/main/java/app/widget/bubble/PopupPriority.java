package app.widget.bubble;

/**
 * Which popup shows first when several wait.
 */
public enum PopupPriority {
    DEFAULT,
    HIGH
}
