package app.detail2;

import android.view.View;
import android.widget.TextView;

/** The send button: the box's text goes to the photo's comments, as an answer to the selected comment if any. */
public class SendButtonClick implements View.OnClickListener {
    private final CommentPresenter presenter;

    public SendButtonClick(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        TextView text = presenter.getCommentText();
        if (presenter.listFragment != null && text != null) {
            presenter.listFragment.sendComment(text.getText().toString(), presenter.getSelectedComment());
        }
    }
}
