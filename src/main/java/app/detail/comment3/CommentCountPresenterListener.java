package app.detail.comment3;

import com.kuaishou.android.model.mix.QComment;

import app.comment.CommentHelper;

/**
 * Refreshes its presenter's comment count when a comment of the page is added or deleted.
 */
public class CommentCountPresenterListener implements CommentHelper.CommentActionListener {
    private final CommentCountPresenter presenter;

    public CommentCountPresenterListener(CommentCountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCommentAdded(QComment comment) {
        presenter.updateCommentCount();
    }

    @Override
    public void onCommentDeleted(QComment comment) {
        presenter.updateCommentCount();
    }
}
