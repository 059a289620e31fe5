package app.detail.slideplay.comment.panel;

import app.detail.attach.DetailAttachListener;

/**
 * When the page is left with its comment panel open, the panel closes; when the page comes back,
 * its comment count is refreshed.
 */
public class CommentAttachListener implements DetailAttachListener {
    private final CommentPanelPresenter presenter;

    public CommentAttachListener(CommentPanelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPageAttached() {
        presenter.updateCommentCount();
    }

    @Override
    public void onPageDetached() {
        if (presenter.commentShown) {
            presenter.closeComments();
        }
    }
}
