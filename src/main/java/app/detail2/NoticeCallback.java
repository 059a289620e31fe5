package app.detail2;

import app.feature.detail.page.comment.notice.CommentNoticeHelper;
import app.feature.detail.page.comment.notice.model.CommentNotice;

/** A notice that comes after the comments opened is shown over them. */
public class NoticeCallback implements CommentNoticeHelper.NoticeListener {
    private final CommentPresenter presenter;

    public NoticeCallback(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNotice(CommentNotice notice) {
        presenter.bindNotice(notice, NoticeDimens.barHeight);
    }
}
