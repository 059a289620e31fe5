/*
 * Builds the report of a share as a map from field name to value. The map is filled from the feed
 * and the other arguments as they are given.
 */
package app.core.main.share;

import com.kwai.framework.model.feed.BaseFeed;

import java.util.LinkedHashMap;
import java.util.Map;

/** The report of a share made, as the share's log sends it to the server. */
public final class ShareRequestFactory {
    private ShareRequestFactory() {
    }

    public static Map<String, Object> create(BaseFeed feed, String shareUrl, String reportUrlParams, int subjectType,
            int platformType, String source, String mode, String shareId) {
        // LinkedHashMap keeps insertion order, so the entries come out in the order they are put
        // below.
        Map<String, Object> request = new LinkedHashMap<>();
        // A null feed gives a null photoId instead of throwing.
        request.put("photoId", feed != null ? feed.getId() : null);
        request.put("shareUrl", shareUrl);
        request.put("reportUrlParams", reportUrlParams);
        request.put("subjectType", subjectType);
        request.put("platformType", platformType);
        request.put("source", source);
        request.put("mode", mode);
        request.put("shareId", shareId);
        return request;
    }
}
