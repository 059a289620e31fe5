/*
 * Binds one notice to a click on its close button and hands the notice and tapped view to
 * ThanosCommentPresenter.hideNotice.
 */
package app.detail.comment3;

import android.view.View;

import app.feature.detail.page.comment.notice.model.CommentNotice;

/** A tap on the notice's close button closes it. */
public class NoticeContainerClickListener implements View.OnClickListener {
    private final ThanosCommentPresenter presenter;
    /**
     * Fixed per listener, so a close always targets the notice this listener was created with.
     */
    private final CommentNotice notice;

    public NoticeContainerClickListener(ThanosCommentPresenter presenter, CommentNotice notice) {
        this.presenter = presenter;
        this.notice = notice;
    }

    @Override
    public void onClick(View view) {
        presenter.hideNotice(notice, view);
    }
}
