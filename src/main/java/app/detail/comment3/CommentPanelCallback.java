package app.detail.comment3;

import app.comment.panel.CommentPanelRunnable;

/** The panel has slid up: its comment box shows. */
public class CommentPanelCallback implements CommentPanelRunnable.Listener {
    private final ThanosCommentPresenter presenter;

    public CommentPanelCallback(ThanosCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPanelShown() {
        presenter.showCommentEntry();
    }
}
