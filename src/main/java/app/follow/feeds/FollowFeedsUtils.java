package app.follow.feeds;

import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.User;

import app.feed.util.FeedInfo;

/** Helpers of the follow feeds' cards. */
public class FollowFeedsUtils {
    /** The viewer's relation to the feed's author, as the logs give it: 1 following, 2 asked to follow, 0 none. */
    public static int getRelationshipType(BaseFeed feed) {
        User user = feed != null ? FeedInfo.getUser(feed) : null;
        if (user == null || user.getFollowStatus() == null) {
            return 0;
        }
        switch (user.getFollowStatus()) {
            case FOLLOWING:
                return 1;
            case FOLLOW_REQUESTING:
                return 2;
            default:
                return 0;
        }
    }
}
