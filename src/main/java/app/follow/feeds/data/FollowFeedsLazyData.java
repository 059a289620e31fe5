package app.follow.feeds.data;

import com.kwai.framework.model.user.QCurrentUser;

/** What the follow feeds' cards read when they bind: the signed-in viewer. */
public class FollowFeedsLazyData {
    /** The signed-in viewer's id, or null when nobody is signed in. */
    public String getCurrentUserId() {
        return QCurrentUser.me().isLogined() ? QCurrentUser.me().getId() : null;
    }
}
