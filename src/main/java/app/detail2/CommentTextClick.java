package app.detail2;

import android.view.View;

/** A tap on the comment box: it takes the focus, with the hint of the comment it answers. */
public class CommentTextClick implements View.OnClickListener {
    private final CommentPresenter presenter;

    public CommentTextClick(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        view.requestFocus();
        // a comment tapped in the list keeps its "Reply" hint: the box answers it
        if (presenter.listFragment == null || presenter.listFragment.replyComment == null) {
            presenter.refreshHint();
        }
    }
}
