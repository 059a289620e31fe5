package app.live.audience.comments;

import app.live.core.commentsview.layout.LayoutController;

/** The chat's listener of its list's layout. */
public class CommentsLayoutListener implements LayoutController.LayoutListener {
    public final LiveChatFragment fragment;

    public CommentsLayoutListener(LiveChatFragment fragment) {
        this.fragment = fragment;
    }
}
