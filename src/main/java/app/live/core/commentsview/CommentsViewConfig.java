package app.live.core.commentsview;

import app.live.core.commentlist.CommentListOptions;

/** How a chat area's comment list is made. */
public class CommentsViewConfig extends CommentListOptions {
}
