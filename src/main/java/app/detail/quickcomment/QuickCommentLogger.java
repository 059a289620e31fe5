package app.detail.quickcomment;

import com.kuaishou.android.model.mix.QComment;

import app.detail.emoji.QuickCommentEmoji;
import app.log.ClientLogger;

/** The quick comment card's logs: each show, and each emoji sent (its place in the card's list). */
public class QuickCommentLogger {
    private final QuickCommentPresenter presenter;

    public QuickCommentLogger(QuickCommentPresenter presenter) {
        this.presenter = presenter;
    }

    public void logQuickCommentCardShow() {
        ClientLogger.logShowEvent("quick_comment_card", presenter.mPhoto.getPhotoId());
    }

    public void logQuickCommentEmojiSend(QuickCommentEmoji emoji, int index, QComment comment) {
        ClientLogger.logClick("quick_comment_emoji_send", presenter.mPhoto.getPhotoId(), emoji == null ? null : emoji.id, index,
                comment.mComment);
    }
}
