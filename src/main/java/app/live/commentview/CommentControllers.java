/*
 * Offers a static factory that builds a CommentController from a config and its view. The private
 * constructor keeps the class from being instantiated.
 */
package app.live.commentview;

import com.kuaishou.live.comments.view.LiveCommentsView;

/**
 * Makes comment controllers.
 */
public final class CommentControllers {
    private CommentControllers() {
    }

    public static CommentController create(CommentControllerConfig config, LiveCommentsView view) {
        return new CommentController(config, view);
    }
}
