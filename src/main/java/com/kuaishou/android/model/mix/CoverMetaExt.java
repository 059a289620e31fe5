package com.kuaishou.android.model.mix;

import com.yxcorp.gifshow.model.CDNUrl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Addresses read off covers and picture lists.
 */
public final class CoverMetaExt {
    private CoverMetaExt() {
    }

    /** The non-empty addresses of the list; else the single address, when it is not empty. */
    public static String[] extractUrls(List<CDNUrl> urls, String url) {
        List<String> result = new ArrayList<>();
        if (urls != null) {
            for (CDNUrl cdnUrl : urls) {
                if (cdnUrl != null && cdnUrl.mUrl != null && !cdnUrl.mUrl.isEmpty()) {
                    result.add(cdnUrl.mUrl);
                }
            }
        }
        if (result.isEmpty() && url != null && !url.isEmpty()) {
            result.add(url);
        }
        return result.toArray(new String[0]);
    }

    public static String[] extractUrls(CDNUrl[] urls, String url) {
        return extractUrls(urls == null ? null : Arrays.asList(urls), url);
    }

    /** The first address of the cover's thumbnails, else its thumbnail address. */
    public static String getFirstNonNullAdsCoverThumbUrl(CoverMeta coverMeta) {
        String[] urls = extractUrls(coverMeta.mCoverThumbnailUrls, coverMeta.mCoverThumbnailUrl);
        return urls.length == 0 ? null : urls[0];
    }
}
