package com.kwai.component.imageextension.util;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.kuaishou.android.model.mix.ImageMeta;

/**
 * Prefetches the first pictures of an atlas so that they show at once when it opens.
 */
public final class ImageMetaImagePrefetchUtil {
    private ImageMetaImagePrefetchUtil() {
    }

    /**
     * Prefetches count pictures from start, each from the atlas's first host.
     */
    public static void prefetchAtlas(ImageMeta meta, Object callerContext, int count, int start) {
        if (meta == null || meta.mAtlas == null || meta.mAtlas.mList == null
                || meta.mAtlas.mCdnList == null || meta.mAtlas.mCdnList.isEmpty()) {
            return;
        }
        String host = meta.mAtlas.mCdnList.get(0);
        int end = Math.min(meta.mAtlas.mList.size(), start + count);
        for (int i = Math.max(0, start); i < end; i++) {
            Uri uri = Uri.parse("https://" + host + "/" + meta.mAtlas.mList.get(i));
            Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(uri), callerContext);
        }
    }
}
