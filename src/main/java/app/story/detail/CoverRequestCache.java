/*
 * Builds each item's cover ImageRequest at most once and keeps it in a map keyed by the item.
 * Failed lookups are not stored, so they are retried on the next call.
 */
package app.story.detail;

import android.net.Uri;

import com.facebook.imagepipeline.request.ImageRequest;
import com.kuaishou.android.model.mix.CoverMeta;
import com.yxcorp.gifshow.model.CDNUrl;

import java.util.HashMap;
import java.util.Map;

import app.model.FeedItem;

/** The cover request of each item a story page shows, made once each from its feed's cover. */
public class CoverRequestCache {
    private final Map<FeedItem, ImageRequest> requests = new HashMap<>();

    public ImageRequest getRequest(FeedItem item) {
        if (item == null || item.mFeed == null) {
            return null;
        }
        ImageRequest request = requests.get(item);
        if (request == null) {
            CoverMeta cover = item.mFeed.get(CoverMeta.class);
            // Full cover URLs win over thumbnails. Only the first URL of the chosen array is used.
            CDNUrl[] urls = cover != null ? (cover.mCoverUrls != null ? cover.mCoverUrls : cover.mCoverThumbnailUrls) : null;
            // A missing cover, an empty array or a null first URL returns null without caching
            // anything.
            if (urls == null || urls.length == 0 || urls[0].mUrl == null) {
                return null;
            }
            request = ImageRequest.fromUri(Uri.parse(urls[0].mUrl));
            requests.put(item, request);
        }
        return request;
    }
}
