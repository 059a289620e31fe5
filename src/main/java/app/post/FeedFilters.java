package app.post;

import com.yxcorp.gifshow.entity.QPhoto;

import java.util.Iterator;
import java.util.List;

import app.config.RemoteConfig;

/**
 * The filters a loaded home feed page goes through: photos that can't be shown (no feed, no id)
 * are dropped, then each processor's rejects; the photos then carry whether they came with a
 * refresh and the page they came on (transient extras of their feed).
 */
public final class FeedFilters {
    public static final String EXTRA_REFRESHED = "feed_refreshed";
    public static final String EXTRA_PAGE_INDEX = "feed_page_index";

    private FeedFilters() {
    }

    /** Decides whether a photo stays in the feed. */
    public interface Processor {
        boolean keep(QPhoto photo);
    }

    /** Drops photos the user has blocked (filter status 2). */
    public static class ItemFilter implements Processor {
        @Override
        public boolean keep(QPhoto photo) {
            return photo.getPhotoMeta() == null || photo.getPhotoMeta().mFilterStatus != 2;
        }
    }

    /** Drops ads while the server's "feedAdEnabled" switch is off. */
    public static class AdFilter implements Processor {
        @Override
        public boolean keep(QPhoto photo) {
            return !photo.isAd() || RemoteConfig.getBoolean("feedAdEnabled", true);
        }
    }

    public static void removeInvalid(List<QPhoto> photos) {
        Iterator<QPhoto> it = photos.iterator();
        while (it.hasNext()) {
            QPhoto photo = it.next();
            if (photo == null || photo.mEntity == null) {
                it.remove();
            }
        }
    }

    public static void removeEmpty(List<QPhoto> photos) {
        Iterator<QPhoto> it = photos.iterator();
        while (it.hasNext()) {
            QPhoto photo = it.next();
            if (isEmpty(photo.getPhotoId()) && isEmpty(photo.getLiveStreamId())) {
                it.remove();
            }
        }
    }

    public static void applyProcessors(List<QPhoto> photos, Processor processor) {
        Iterator<QPhoto> it = photos.iterator();
        while (it.hasNext()) {
            if (!processor.keep(it.next())) {
                it.remove();
            }
        }
    }

    public static void applyCacheFlag(List<QPhoto> photos, boolean refreshing) {
        for (QPhoto photo : photos) {
            photo.mEntity.putTransientExtra(EXTRA_REFRESHED, refreshing);
        }
    }

    public static void applyPageIndex(List<QPhoto> photos, int pageIndex) {
        for (QPhoto photo : photos) {
            photo.mEntity.putTransientExtra(EXTRA_PAGE_INDEX, pageIndex);
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
