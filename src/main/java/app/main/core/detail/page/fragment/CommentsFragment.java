package app.main.core.detail.page.fragment;

import app.main.core.detail.page.comments.publish.CommentPublisher;

/** A detail page's comment list, as the page's comment bar sends through it. */
public interface CommentsFragment {
    CommentPublisher getCommentPublisher();
}
