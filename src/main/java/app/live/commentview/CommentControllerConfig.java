package app.live.commentview;

import app.live.core.commentlist.CommentListOptions;

/**
 * How a comment controller's list is made.
 */
public class CommentControllerConfig extends CommentListOptions {
}
