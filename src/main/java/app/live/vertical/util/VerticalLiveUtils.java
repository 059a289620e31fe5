package app.live.vertical.util;

import com.kuaishou.live.basic.model.LiveStreamFeedWrapper;

/** Tells the streams of a vertical (a category's own live rooms) apart. */
public final class VerticalLiveUtils {
    private VerticalLiveUtils() {
    }

    public static boolean isVerticalLive(LiveStreamFeedWrapper feed) {
        return feed != null && feed.mEntity != null && feed.mEntity.mLiveStreamModel != null
                && feed.mEntity.mLiveStreamModel.mVerticalType != 0;
    }
}
