package app.follow;

import com.kwai.framework.model.user.User;

/** A follow (or unfollow) from a search result row, naming the search it came from. */
public class ChatRequest extends FollowRequest {
    public final String sourceString;

    protected ChatRequest(Builder builder) {
        super(builder);
        this.sourceString = builder.sourceString;
    }

    public static class Builder extends FollowRequest.Builder {
        /** The search's source, as the follow's log names it. */
        public String sourceString;
        /** The user followed was recommended to the viewer. */
        public boolean fromRecommend;
        /** The follow came from a recommended user's card. */
        public boolean flagEnabled;

        public Builder(User user, String pagePath) {
            super(user, pagePath);
        }

        @Override
        public ChatRequest build() {
            return new ChatRequest(this);
        }
    }
}
