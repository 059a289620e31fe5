/*
 * For each incoming notice the presenter shows the bar first, then sets the list's top padding.
 */
package app.detail.comment3;

import app.feature.detail.page.comment.notice.CommentNoticeHelper;
import app.feature.detail.page.comment.notice.model.CommentNotice;

/** The notice came: the open panel shows it over its list. */
public class NoticeCallback implements CommentNoticeHelper.NoticeListener {
    private final ThanosCommentPresenter presenter;

    public NoticeCallback(ThanosCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNotice(CommentNotice notice) {
        presenter.showNotice(notice);
        // Uses the fixed ICON_SIZE constant and runs after showNotice, not the bar's measured
        // height.
        presenter.setListPaddingTop(ThanosCommentPresenter.ICON_SIZE);
    }
}
