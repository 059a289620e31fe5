package app.live.audience.comments;

import app.live.commentview.state.CommentViewState;

/** The comment area's listener of its list's items. */
public class CommentItemListener implements CommentViewState.ItemListener {
    public final LiveAudienceCommentPresenter presenter;

    public CommentItemListener(LiveAudienceCommentPresenter presenter) {
        this.presenter = presenter;
    }
}
