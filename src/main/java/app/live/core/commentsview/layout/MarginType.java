package app.live.core.commentsview.layout;

/** A margin of a chat area's list. */
public enum MarginType {
    BOTTOM_MARGIN,
    RIGHT_MARGIN
}
