/*
 * Static passthroughs to FeedInfo for a feed's user id, common meta and long-video flag, adding no
 * logic of their own; the class cannot be instantiated.
 */
package feedcore.util;

import app.feed.util.FeedInfo;
import com.kuaishou.android.model.mix.CommonMeta;
import com.kwai.framework.model.feed.BaseFeed;

public final class FeedUtils {
    private FeedUtils() {
    }

    public static String getUserId(BaseFeed feed) {
        return FeedInfo.getUserId(feed);
    }

    public static CommonMeta getCommonMeta(BaseFeed feed) {
        return FeedInfo.getCommonMeta(feed);
    }

    public static boolean isLongVideo(BaseFeed feed) {
        return FeedInfo.isLongVideo(feed);
    }
}
