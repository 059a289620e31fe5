package app.detail.jalratra.comment.panel;

/**
 * Once the comment fragment has slid in, the entry under the photo gives way to it.
 */
public class CommentShowCallback implements Runnable {
    private final CommentPanelPresenter presenter;

    public CommentShowCallback(CommentPanelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.commentShown) {
            presenter.hideCommentEntry();
        }
    }
}
