package app.report.content.builder.photo;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kwai.framework.model.feed.BaseFeed;

import app.common.feed.analytics.util.FeedLogUtils;

/**
 * The log's package of a feed at a (one-based) position.
 */
public final class PhotoPackageBuilder {
    private PhotoPackageBuilder() {
    }

    public static ClientContent.PhotoPackage build(BaseFeed feed, int position) {
        return FeedLogUtils.buildPhotoPackage(feed, position);
    }
}
