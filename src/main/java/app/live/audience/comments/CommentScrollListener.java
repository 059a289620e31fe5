package app.live.audience.comments;

import app.live.commentview.state.CommentViewState;

/** The comment area's listener of its list's scrolling. */
public class CommentScrollListener implements CommentViewState.ScrollListener {
    public final LiveAudienceCommentPresenter presenter;

    public CommentScrollListener(LiveAudienceCommentPresenter presenter) {
        this.presenter = presenter;
    }
}
