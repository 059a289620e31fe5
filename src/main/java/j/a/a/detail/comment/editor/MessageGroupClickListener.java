package j.a.a.detail.comment.editor;

import android.view.View;

/** A tap on the message-group entry. */
public class MessageGroupClickListener implements View.OnClickListener {
    private final MessageGroupPresenter presenter;

    public MessageGroupClickListener(MessageGroupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onGroupClick(view);
    }
}
