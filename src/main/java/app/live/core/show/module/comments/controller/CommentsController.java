package app.live.core.show.module.comments.controller;

import app.live.core.commentsview.CommentsViewManager;

/**
 * The chat's comments over its list: the page it works for and the list it shows them in.
 */
public class CommentsController {
    public final Object target;
    public final CommentsViewManager viewManager;

    public CommentsController(Object target, CommentsViewManager viewManager) {
        this.target = target;
        this.viewManager = viewManager;
    }
}
