package app.nearby.topic.data;

import com.kwai.framework.model.user.QCurrentUser;

/** What the nearby topic cards read only when they need it: the signed-in user's id. */
public class TopicFeedsLazyData {
    public String getCurrentUserId() {
        return QCurrentUser.me().getId();
    }
}
