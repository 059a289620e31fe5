package app.follow.feeds;

import com.kwai.framework.model.user.User;

import app.core.utility.Logger;
import app.main.client.helper.FollowHelper;

/**
 * Logs the follow changes the follow feeds page sees.
 */
public class FollowHelperCallback implements FollowHelper.Callback {
    @Override
    public void onFollowChanged(User user, boolean following) {
        Logger.info("FollowFeeds", "follow " + user.getId() + " " + following);
    }
}
