package app.comment.view;

import app.comment.context.CommentContext;

/** Readies a comments fragment's list as its panel opens. */
public class CommentListController {
    public final CommentContext fragment;

    public CommentListController(CommentContext fragment) {
        this.fragment = fragment;
    }

    /** The first page loads unless the comments are there or on their way; the list starts at its top. */
    public void prepare() {
        if (fragment.commentList != null) {
            fragment.commentList.prepare();
        }
        fragment.scrollToTop();
    }
}
