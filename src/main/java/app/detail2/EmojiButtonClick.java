package app.detail2;

import android.view.View;

/** The emotion button: the comment box takes the focus for the keyboard's emotions. */
public class EmojiButtonClick implements View.OnClickListener {
    private final CommentPresenter presenter;

    public EmojiButtonClick(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        if (presenter.getCommentText() != null) {
            presenter.getCommentText().requestFocus();
        }
    }
}
