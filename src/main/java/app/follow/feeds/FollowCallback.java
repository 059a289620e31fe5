package app.follow.feeds;

import com.kwai.framework.model.user.User;

import app.main.client.helper.FollowHelper;

/**
 * A follow change seen by the follow feeds page: its feed owes a refresh (someone's works came or
 * went).
 */
public class FollowCallback implements FollowHelper.Callback {
    public final FollowFeedsFragment fragment;

    public FollowCallback(FollowFeedsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFollowChanged(User user, boolean following) {
        fragment.feedsEnv.refreshSignal.post(user);
    }
}
