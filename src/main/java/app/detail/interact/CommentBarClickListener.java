package app.detail.interact;

import android.view.View;

/** A tap on the article's comment bar opens the editor on its draft. */
public class CommentBarClickListener implements View.OnClickListener {
    private final CommentEditPresenter presenter;

    public CommentBarClickListener(CommentEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onCommentBarClick(view);
    }
}
