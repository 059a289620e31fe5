package app.live.audience.comments;

import app.live.core.commentsview.layout.LayoutController;

/** The chat's listener of its list's layout. */
public class CommentsLayoutListener implements LayoutController.LayoutListener {
    public final LiveChatPresenter fragment;

    public CommentsLayoutListener(LiveChatPresenter fragment) {
        this.fragment = fragment;
    }
}
