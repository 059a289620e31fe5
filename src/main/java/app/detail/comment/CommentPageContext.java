package app.detail.comment;

import app.comment.context.CommentContext;

/** A photo page's comment list, as the presenters around it read its list view. */
public class CommentPageContext extends CommentContext {
}
