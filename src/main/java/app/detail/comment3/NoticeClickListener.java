/*
 * Binds one notice to a click and hands openNoticeLink both that notice and the tapped view.
 */
package app.detail.comment3;

import android.view.View;

import app.feature.detail.page.comment.notice.model.CommentNotice;

/** A tap on the notice bar opens its link. */
public class NoticeClickListener implements View.OnClickListener {
    private final ThanosCommentPresenter presenter;
    /**
     * Final and set at construction, so the listener keeps opening the notice it was made for even
     * if another notice arrives.
     */
    private final CommentNotice notice;

    public NoticeClickListener(ThanosCommentPresenter presenter, CommentNotice notice) {
        this.presenter = presenter;
        this.notice = notice;
    }

    @Override
    public void onClick(View view) {
        presenter.openNoticeLink(notice, view);
    }
}
