/*
 * Handles follow taps on recommended users: it builds a User from the user's id and name, follows
 * through FollowHelper with the room's session info and stream id, and on success lets the
 * presenter update the row through a new FollowService. The subscription joins the presenter's
 * disposables; a failed follow leaves the list unchanged.
 */
package app.live.audience.recommend;

import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.activity.GifshowActivity;

import app.live.core.show.module.audience.recommend.model.item.RecommendUser;
import app.main.client.helper.FollowHelper;

/**
 * Follows a recommended user when their button is tapped; the list shows it once the follow went
 * through.
 */
public class RecommendFollowListener implements FollowActionListener {
    public final RecommendFollowPresenter presenter;

    public RecommendFollowListener(RecommendFollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFollowClick(RecommendUser user) {
        // Users without info, or already followed, send no request.
        if (user == null || user.mUserInfo == null || user.mHasFollowed) {
            return;
        }
        User who = new User(user.mUserInfo.mId, user.mUserInfo.mName, null, null, null);
        // A host activity of any other type is passed to FollowHelper as null.
        GifshowActivity activity = presenter.getActivity() instanceof GifshowActivity
                ? (GifshowActivity) presenter.getActivity() : null;
        presenter.disposables.add(FollowHelper.follow(activity, presenter.recommendContext.liveSessionInfo, who,
                presenter.recommendContext.liveStreamId, 0, true)
                .subscribe(followed -> presenter.onFollowSuccess(user, new FollowService(presenter.adapter), followed),
                        error -> { }));
    }

    @Override
    public void onFollowStateChanged(RecommendUser user) {
    }
}
