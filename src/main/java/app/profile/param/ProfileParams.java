/*
 * A serializable profile launch: of and fromUser build the same params with only the user set,
 * leaving showCollectTab false and feedEntity null, and setFeedEntity returns this so a feed can
 * be chained on.
 */
package app.profile.param;

import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.User;

import java.io.Serializable;

/** How a user's profile opens: whose, from which feed, and with which tab. */
public class ProfileParams implements Serializable {
    public User user;
    public BaseFeed feedEntity;
    public boolean showCollectTab;

    public static ProfileParams of(User user) {
        ProfileParams params = new ProfileParams();
        params.user = user;
        return params;
    }

    public static ProfileParams fromUser(User user) {
        return of(user);
    }

    public ProfileParams setFeedEntity(BaseFeed feed) {
        this.feedEntity = feed;
        return this;
    }
}
