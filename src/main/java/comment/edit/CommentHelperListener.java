package comment.edit;

import android.view.View;

import com.kuaishou.android.model.mix.QComment;

import app.comment.CommentHelper;

/** Once a comment is added, the draft restored from a cancel is gone: its tip hides. */
public class CommentHelperListener implements CommentHelper.CommentActionListener {
    private final CommentEditPresenter presenter;

    public CommentHelperListener(CommentEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCommentAdded(QComment comment) {
        presenter.setPendingComment(null);
        if (presenter.getTipView() != null) {
            presenter.getTipView().setVisibility(View.GONE);
        }
    }
}
