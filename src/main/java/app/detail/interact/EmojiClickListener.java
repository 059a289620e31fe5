package app.detail.interact;

import android.view.View;

/** A tap on the comment bar's emoji button opens the editor with its emoji on the bar's text. */
public class EmojiClickListener implements View.OnClickListener {
    private final CommentEditPresenter presenter;

    public EmojiClickListener(CommentEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onSendClick(view);
    }
}
