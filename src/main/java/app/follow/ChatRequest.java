package app.follow;

import com.kwai.framework.model.user.User;

/**
 * A follow request sent from a user card (recommended users, search results, a message's
 * profile): what it asks for is a FollowRequest's, with where the card came from.
 */
public class ChatRequest extends FollowRequest {
    public final boolean fromRecommend;
    public final boolean flagEnabled;
    public final String sourceString;

    protected ChatRequest(Builder builder) {
        super(builder);
        this.fromRecommend = builder.fromRecommend;
        this.flagEnabled = builder.flagEnabled;
        this.sourceString = builder.sourceString;
    }

    public static class Builder extends FollowRequest.Builder {
        /** The user was recommended to the follower. */
        public boolean fromRecommend;
        public boolean flagEnabled;
        /** The tab or list the card came from, as the logs name it. */
        public String sourceString;

        public Builder(User user, String pagePath) {
            super(user, pagePath);
        }

        @Override
        public ChatRequest build() {
            return new ChatRequest(this);
        }
    }
}
