package app.common.core.social;

import com.kwai.framework.model.user.User;

import app.follow.FollowRequest;

/** Builds the request to follow a user from a profile or card. */
public final class FollowUserHelper {
    private FollowUserHelper() {
    }

    public static class Builder extends FollowRequest.Builder {
        public Builder(User user, String pagePath) {
            super(user, pagePath);
        }
    }
}
