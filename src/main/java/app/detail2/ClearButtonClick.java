package app.detail2;

import android.view.View;

/** The clear button: empties the comment box and drops the comment it answered. */
public class ClearButtonClick implements View.OnClickListener {
    private final CommentPresenter presenter;

    public ClearButtonClick(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        if (presenter.getCommentHelper() != null) {
            presenter.getCommentHelper().setText("");
        }
        presenter.setSelectedComment(null);
        view.setVisibility(View.GONE);
        presenter.resetHint();
    }
}
