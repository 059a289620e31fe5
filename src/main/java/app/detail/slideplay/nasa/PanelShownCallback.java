/*
 * Connects the comment panel runnable's shown callback to the presenter's onCommentFragmentShown,
 * keeping no state of its own.
 */
package app.detail.slideplay.nasa;

import app.comment.panel.CommentPanelRunnable;

/** The panel has slid up: its editor shows. */
public class PanelShownCallback implements CommentPanelRunnable.Listener {
    private final CommentBasePresenter presenter;

    public PanelShownCallback(CommentBasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPanelShown() {
        presenter.onCommentFragmentShown();
    }
}
