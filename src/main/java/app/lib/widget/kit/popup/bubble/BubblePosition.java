package app.lib.widget.kit.popup.bubble;

/**
 * Where a bubble stands by its anchor.
 */
public enum BubblePosition {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM
}
