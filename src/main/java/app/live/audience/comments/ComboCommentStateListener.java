package app.live.audience.comments;

import app.live.audience.comments.combo.ComboCommentController;

/** The comment area's listener of the combo comment's state. */
public class ComboCommentStateListener implements ComboCommentController.Listener {
    public final LiveAudienceCommentPresenter presenter;

    public ComboCommentStateListener(LiveAudienceCommentPresenter presenter) {
        this.presenter = presenter;
    }
}
