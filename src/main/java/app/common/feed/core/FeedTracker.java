package app.common.feed.core;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps which photos the user opened further on the feed (an atlas expanded), for the feed's
 * recommendations.
 */
public class FeedTracker {
    private final Set<String> expandedPhotoIds = new LinkedHashSet<>();

    public synchronized void onPhotoExpanded(String photoId) {
        if (photoId != null) {
            expandedPhotoIds.add(photoId);
        }
    }

    public synchronized boolean isExpanded(String photoId) {
        return expandedPhotoIds.contains(photoId);
    }
}
