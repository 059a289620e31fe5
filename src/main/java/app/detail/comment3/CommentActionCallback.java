package app.detail.comment3;

import com.kuaishou.android.model.mix.QComment;

import app.comment.CommentHelper;

/** The panel's comments changed: the count over the panel follows; a tapped comment becomes the one to reply to. */
public class CommentActionCallback implements CommentHelper.CommentActionListener {
    private final ThanosCommentPresenter presenter;

    public CommentActionCallback(ThanosCommentPresenter presenter) {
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

    @Override
    public void onCommentCountChanged(int count) {
        presenter.updateCommentCount();
    }

    @Override
    public void onCommentClicked(QComment comment) {
        presenter.mHintComment = comment;
    }
}
