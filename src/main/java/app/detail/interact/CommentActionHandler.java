package app.detail.interact;

import android.view.View;

import com.kuaishou.android.model.mix.QComment;

import app.comment.CommentHelper;

/** Once a comment is added, the article's comment bar lets its draft go. */
public class CommentActionHandler implements CommentHelper.CommentActionListener {
    private final CommentEditPresenter presenter;

    public CommentActionHandler(CommentEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCommentAdded(QComment comment) {
        presenter.commentText.setText("");
        presenter.publishButton.setVisibility(View.GONE);
        presenter.stickerInfos = null;
    }
}
