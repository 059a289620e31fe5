package app.detail2;

import android.view.View;
import android.widget.TextView;

import com.kuaishou.android.model.mix.QComment;

/** The send button: the box's text goes to the photo's comments, as an answer to the comment tapped in the list, else to the selected one, if any. */
public class SendButtonClick implements View.OnClickListener {
    private final CommentPresenter presenter;

    public SendButtonClick(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        TextView text = presenter.getCommentText();
        if (presenter.listFragment != null && text != null) {
            QComment tapped = presenter.listFragment.replyComment;
            presenter.listFragment.sendComment(text.getText().toString(), tapped != null ? tapped : presenter.getSelectedComment());
        }
    }
}
