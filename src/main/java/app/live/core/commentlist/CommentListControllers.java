package app.live.core.commentlist;

import com.kuaishou.live.comments.view.LiveCommentsView;

/**
 * Makes comment lists.
 */
public final class CommentListControllers {
    private CommentListControllers() {
    }

    /** A comment list shown in the view: items are added at the bottom. */
    public static CommentListController create(CommentListOptions options, LiveCommentsView view) {
        return new CommentListController(options, view);
    }
}
