package app.live.core.commentlist.layout;

/**
 * A space around a comment list that its callers set.
 */
public enum CommentListParam {
    RIGHT_MARGIN,
    BOTTOM_MARGIN
}
