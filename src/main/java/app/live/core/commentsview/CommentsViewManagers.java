/*
 * Builds a chat area's comment list manager from its config and view, keeping no state of its own.
 */
package app.live.core.commentsview;

import com.kuaishou.live.comments.view.LiveCommentsView;

/** Makes chat areas' comment lists. */
public final class CommentsViewManagers {
    /**
     * Private, so the class only serves its static factory.
     */
    private CommentsViewManagers() {
    }

    public static CommentsViewManager create(CommentsViewConfig config, LiveCommentsView view) {
        return new CommentsViewManager(config, view);
    }
}
