package app.live.core.commentlist;

/**
 * How a comment list is made: the most items it keeps (the oldest go first).
 */
public class CommentListOptions {
    public int maxItems = 200;
}
