/*
 * Carries who is followed or unfollowed and from which page, built through the nested Builder
 * whose public fields callers set before build. The request copies the user, id and page path and
 * inverts unfollow into follow. It keeps the Builder itself as params, so the remaining options
 * are read from it afterwards.
 */
package app.follow;

import com.kuaishou.android.model.feed.SearchParams;
import com.kwai.framework.model.user.User;

/**
 * A request to follow a user, or to stop following: whom, from which page, and what the page
 * wants shown and logged with it.
 */
public class FollowRequest {
    public final User user;
    public final String userId;
    public final String pagePath;
    public final boolean follow;
    public final Builder params;

    protected FollowRequest(Builder builder) {
        this.user = builder.user;
        // The user's own id wins over a separately set userId; with no user, the Builder's userId
        // is used, which may be null.
        this.userId = builder.user != null ? builder.user.getId() : builder.userId;
        this.pagePath = builder.pagePath;
        // Inverted: a Builder left at its default unfollow of false gives a follow request.
        this.follow = !builder.unfollow;
        // This is the Builder itself, not a copy, so setting its fields after build changes what
        // params shows.
        this.params = builder;
    }

    public boolean isFollow() {
        return follow;
    }

    public static class Builder {
        public User user;
        public String userId;
        public String pagePath;
        public boolean unfollow;
        public boolean addFollow;
        public boolean autoFollow;
        public boolean animateFollow;
        public boolean syncStatus;
        public boolean showToast;
        public boolean mShowToast;
        /**
         * Only enabled and shouldNotify start true; every other flag starts false, numbers start
         * at 0 and references at null.
         */
        public boolean enabled = true;
        /** The page the follow was made on. */
        public app.pagelog.PageInfo pageInfo;
        public boolean shouldNotify = true;
        public boolean notifyResult;
        public boolean predictForward;
        public int followSource;
        /** The kind of page the follow was made on (90: a competition page). */
        public int type;
        public int sourceType;
        public int source;
        public String id;
        public String url;
        public String sourceUrl;
        public String referUrl;
        public String mReferUrl;
        public String referer;
        public String referKey;
        public String logUrl;
        public String pageUrl;
        public String fullSource;
        public String expTag;
        public String exptag;
        public String photoExpTag;
        public String preUserPhotoId;
        public String liveStreamId;
        public String name;
        public SearchParams searchParams;

        public Builder(User user, String pagePath) {
            this.user = user;
            // userId is read from user here, but build reads user again, so a user set later still
            // decides the request's id.
            this.userId = user != null ? user.getId() : null;
            this.pagePath = pagePath;
        }

        public Builder(String userId, String pagePath) {
            // This constructor leaves user null, so the request's userId is exactly this value
            // unless user is set before build.
            this.userId = userId;
            this.pagePath = pagePath;
        }

        public FollowRequest build() {
            return new FollowRequest(this);
        }
    }
}
