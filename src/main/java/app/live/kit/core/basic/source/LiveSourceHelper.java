package app.live.kit.core.basic.source;

import com.kuaishou.android.model.feed.LiveStreamFeed;
import com.yxcorp.gifshow.entity.QPhoto;

/**
 * The source parameter a room's follow is logged with: the stream's exp tag.
 */
public final class LiveSourceHelper {
    private LiveSourceHelper() {
    }

    public static String getSourceParam(LiveStreamFeed feed) {
        return feed == null ? "" : String.valueOf(new QPhoto(feed).getExpTag());
    }
}
