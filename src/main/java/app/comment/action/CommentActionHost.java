package app.comment.action;

import app.comment.CommentGlobalAction;
import app.comment.CommentHelper;

/** A page whose comments share one comment helper and one stream of comment actions. */
public interface CommentActionHost {
    CommentHelper getListParams();

    CommentGlobalAction getTabParams();
}
