package app.detail.slideplay.nasa;

import com.kuaishou.android.model.mix.QComment;

import app.comment.CommentHelper;

/** The panel's comments changed: the count over the panel follows. */
public class CommentBaseFragment$CommentListener implements CommentHelper.CommentActionListener {
    private final CommentBaseFragment presenter;

    public CommentBaseFragment$CommentListener(CommentBaseFragment presenter) {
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
}
