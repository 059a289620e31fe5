package app.detail.comment3;

/**
 * Records in the detail logger that a comment of the photo was copied.
 */
public class CommentCopyListener implements app.comment.CommentHelper.CommentActionListener {
    private final DetailEventPresenter presenter;

    public CommentCopyListener(DetailEventPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCommentCopied(com.kuaishou.android.model.mix.QComment comment) {
        if (presenter.detailLogger.get() != null) {
            presenter.detailLogger.get().setIsCopyComment(true);
        }
    }
}
