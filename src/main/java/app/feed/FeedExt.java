/*
 * Reads parts of a feed: getCommonMeta falls back to a fresh empty CommonMeta when the field is
 * null, while getUser returns the author field as it is, null included.
 */
package app.feed;

import com.kuaishou.android.model.mix.CommonMeta;
import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.User;

/**
 * A feed's parts: its common meta and its author.
 */
public final class FeedExt {
    private FeedExt() {
    }

    public static CommonMeta getCommonMeta(BaseFeed feed) {
        CommonMeta meta = feed.mCommonMeta;
        return meta != null ? meta : new CommonMeta();
    }

    public static User getUser(BaseFeed feed) {
        return feed.mUser;
    }
}
