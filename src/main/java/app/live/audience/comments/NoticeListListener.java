package app.live.audience.comments;

/** The stream's notice list changed: the comment area shows it. */
public class NoticeListListener {
    public final LiveAudienceCommentPresenter presenter;

    public NoticeListListener(LiveAudienceCommentPresenter presenter) {
        this.presenter = presenter;
    }

    public void onNoticeListChanged() {
        presenter.refreshNoticeList();
    }
}
