/*
 * Appends an @ to the comment box and focuses it so a mention can be typed; with no comment box,
 * the tap does nothing.
 */
package app.detail2;

import android.widget.TextView;

/** The @ button: starts a mention in the comment box. */
public class MentionButtonClick implements android.view.View.OnClickListener {
    private final CommentPresenter presenter;

    public MentionButtonClick(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(android.view.View view) {
        TextView text = presenter.getCommentText();
        if (text != null) {
            text.append("@");
            text.requestFocus();
        }
    }
}
