package app.live.commentview.state;

/**
 * A property of a comment list's view its callers set, each with a priority.
 */
public enum CommentViewProperty {
    RIGHT_MARGIN,
    VISIBILITY
}
