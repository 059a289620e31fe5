package app.detail.slideplay.comment.panel;

/**
 * Once the comment fragment has slid in, its panel container shows again (closing the panel hid it).
 */
public class CommentShowCallback implements Runnable {
    private final CommentPanelPresenter presenter;

    public CommentShowCallback(CommentPanelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.commentShown) {
            presenter.showCommentEntry();
        }
    }
}
