/*
 * Turns a feed's CoverMeta into an ordered array of image requests: the override thumbnails first,
 * then the thumbnails, then the full cover urls.
 */
package app.image.request;

import android.net.Uri;

import com.facebook.imagepipeline.request.ImageRequest;
import com.kuaishou.android.model.mix.CoverMeta;
import com.kwai.framework.model.feed.BaseFeed;
import com.yxcorp.gifshow.model.CDNUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * The image requests of a feed's cover, one a cover url (the thumbnails first), tried in turn.
 */
public final class ImageRequestHelper {
    private ImageRequestHelper() {
    }

    public static ImageRequest[] buildRequests(BaseFeed feed, Object callerContext, Object options) {
        List<ImageRequest> requests = new ArrayList<>();
        // A null feed, or a feed without CoverMeta, yields an empty array rather than null.
        CoverMeta cover = feed != null ? feed.get(CoverMeta.class) : null;
        if (cover != null) {
            add(requests, cover.mOverrideCoverThumbnailUrls);
            add(requests, cover.mCoverThumbnailUrls);
            add(requests, cover.mCoverUrls);
        }
        return requests.toArray(new ImageRequest[0]);
    }

    /**
     * Appends the urls in array order, and a null array adds nothing.
     */
    private static void add(List<ImageRequest> requests, CDNUrl[] urls) {
        if (urls == null) {
            return;
        }
        for (CDNUrl url : urls) {
            // Null entries and null or empty urls are skipped, so an array of three urls with one
            // empty gives two requests.
            if (url != null && url.mUrl != null && !url.mUrl.isEmpty()) {
                requests.add(ImageRequest.fromUri(Uri.parse(url.mUrl)));
            }
        }
    }
}
