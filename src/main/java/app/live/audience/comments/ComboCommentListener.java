package app.live.audience.comments;

import app.live.audience.comments.combo.ComboCommentService;

/** The chat's listener of the room's combo comment. */
public class ComboCommentListener implements ComboCommentService.Listener {
    public final LiveChatPresenter fragment;

    public ComboCommentListener(LiveChatPresenter fragment) {
        this.fragment = fragment;
    }
}
