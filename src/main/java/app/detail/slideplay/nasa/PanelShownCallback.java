package app.detail.slideplay.nasa;

import app.comment.panel.CommentPanelRunnable;

/** The panel has slid up: its editor shows. */
public class PanelShownCallback implements CommentPanelRunnable.Listener {
    private final CommentBaseFragment presenter;

    public PanelShownCallback(CommentBaseFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPanelShown() {
        presenter.onCommentFragmentShown();
    }
}
