package app.live.audience.comments;

import app.live.biz.listener.LiveBizStateListener;

/** The comment area's listener of the room's businesses. */
public class BizStateChangeListener implements LiveBizStateListener {
    public final LiveAudienceCommentPresenter presenter;

    public BizStateChangeListener(LiveAudienceCommentPresenter presenter) {
        this.presenter = presenter;
    }
}
