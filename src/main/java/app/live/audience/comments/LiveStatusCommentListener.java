package app.live.audience.comments;

import app.live.audience.status.LiveStatusListener;

/** The comment area's listener of the stream's status. */
public class LiveStatusCommentListener implements LiveStatusListener {
    public final LiveAudienceCommentPresenter presenter;

    public LiveStatusCommentListener(LiveAudienceCommentPresenter presenter) {
        this.presenter = presenter;
    }
}
