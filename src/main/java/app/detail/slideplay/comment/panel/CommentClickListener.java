package app.detail.slideplay.comment.panel;

import android.view.View;

/**
 * A tap on the comment button opens the comments, when the photo allows them.
 */
public class CommentClickListener implements View.OnClickListener {
    public static final int SOURCE_BUTTON = 1;

    private final CommentPanelPresenter presenter;
    private final View commentButton;

    public CommentClickListener(CommentPanelPresenter presenter, View commentButton) {
        this.presenter = presenter;
        this.commentButton = commentButton;
    }

    @Override
    public void onClick(View view) {
        if (!presenter.isCommentAllowed()) {
            return;
        }
        presenter.forwardPending = true;
        presenter.onCommentClicked(SOURCE_BUTTON);
    }
}
