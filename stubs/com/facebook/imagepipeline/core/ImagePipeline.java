package com.facebook.imagepipeline.core;

import android.net.Uri;

/** Stand-in for Fresco's ImagePipeline (an AAR): it fetches nothing, so its caches stay empty. */
public class ImagePipeline {
    public void evictFromCache(Uri uri) {
    }
}
