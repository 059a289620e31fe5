/*
 * Writes a loaded comment notice's content into the presenter's notice text view, doing nothing if
 * that view is absent when the notice arrives.
 */
package app.detail2;

import app.feature.detail.page.comment.notice.model.CommentNotice;
import io.reactivex.functions.Consumer;

/** The loaded notice's text goes into the bar. */
public class NoticeLoadCallback implements Consumer<CommentNotice> {
    private final CommentPresenter presenter;

    public NoticeLoadCallback(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(CommentNotice notice) {
        if (presenter.getNoticeText() != null) {
            presenter.getNoticeText().setText(notice.mContent);
        }
    }
}
