package app.post;

import com.yxcorp.gifshow.entity.QPhoto;

import java.util.List;

/**
 * Marks for the launch trace: the feeds a page has listed, and the page a trace is about.
 */
public final class FeedTrackHelper {
    public static final String TRACKED = "feed_tracked";

    private FeedTrackHelper() {
    }

    /** Marks the photos as listed, so the trace counts each feed once. */
    public static void markTracked(List<QPhoto> items) {
        for (QPhoto photo : items) {
            if (photo != null && photo.mEntity != null) {
                photo.mEntity.putTransientExtra(TRACKED, Boolean.TRUE);
            }
        }
    }

    /** The page a fragment shows, as the trace names it: the fragment's class. */
    public static String getPageInfo(Object fragment) {
        return fragment == null ? "" : fragment.getClass().getSimpleName();
    }
}
