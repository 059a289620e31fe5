package app.follow;

import com.kwai.framework.model.user.User;

/**
 * A follow request made from a photo's detail page: it also carries the page it was referred
 * from and that the follow came from a photo.
 */
public class FollowParam extends FollowRequest {
    protected FollowParam(Builder builder) {
        super(builder);
    }

    public static class Builder extends FollowRequest.Builder {
        public String preRefer;
        public boolean photoFollow;

        public Builder(User user, String pagePath) {
            super(user, pagePath);
        }

        @Override
        public FollowParam build() {
            return new FollowParam(this);
        }
    }
}
