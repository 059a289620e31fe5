package app.follow;

import com.kwai.framework.model.user.User;

/**
 * A follow request under the name some pages build it by.
 */
public class FollowUserParams {
    public static class Builder extends FollowRequest.Builder {
        public Builder(User user, String pagePath) {
            super(user, pagePath);
        }
    }
}
