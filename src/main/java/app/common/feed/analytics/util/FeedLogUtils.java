/*
 * Fills a log photo package from a feed and its list position, copying the author id and the
 * experiment tag only when they are present.
 */
package app.common.feed.analytics.util;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kwai.framework.model.feed.BaseFeed;

/**
 * The log's package of a feed shown at a position.
 */
public final class FeedLogUtils {
    private FeedLogUtils() {
    }

    public static ClientContent.PhotoPackage buildPhotoPackage(BaseFeed feed, int position) {
        ClientContent.PhotoPackage photoPackage = new ClientContent.PhotoPackage();
        // A null id becomes an empty string; the author id and tag fields keep their defaults when
        // missing.
        photoPackage.identity = feed.getId() == null ? "" : feed.getId();
        photoPackage.index = position;
        if (feed.mUser != null && feed.mUser.getId() != null) {
            photoPackage.sAuthorId = feed.mUser.getId();
        }
        if (feed.mCommonMeta != null && feed.mCommonMeta.mExpTag != null) {
            photoPackage.expTag = feed.mCommonMeta.mExpTag;
        }
        return photoPackage;
    }
}
