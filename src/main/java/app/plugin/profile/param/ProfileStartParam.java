package app.plugin.profile.param;

import com.kwai.framework.model.feed.BaseFeed;

import app.feed.util.FeedInfo;
import app.profile.param.ProfileParams;
import common.profile.log.model.ProfileSourceInfo;

/** A profile opened from a feed: its author's, with where it was opened from. */
public class ProfileStartParam extends ProfileParams {
    public ProfileSourceInfo sourceInfo;

    public ProfileStartParam(BaseFeed feed) {
        this.user = FeedInfo.getUser(feed);
        this.feedEntity = feed;
    }
}
