package app.detail.quickcomment;

import app.detail.emoji.QuickCommentEmoji;

/** An emoji of the card tapped: it is sent as a quick comment. */
public class ClickEmojiListener implements com.yxcorp.gifshow.detail.view.quickcomment.QuickCommentView.OnClickEmojiListener {
    private final QuickCommentPresenter presenter;

    public ClickEmojiListener(QuickCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClickEmoji(QuickCommentEmoji emoji, int index) {
        new QuickCommentSendHelper(presenter).send(emoji.getCommentText());
    }
}
