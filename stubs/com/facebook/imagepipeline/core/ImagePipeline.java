package com.facebook.imagepipeline.core;

import android.net.Uri;

import com.facebook.imagepipeline.request.ImageRequest;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Fresco's ImagePipeline (an AAR): it fetches nothing, so its caches stay empty. */
public class ImagePipeline {
    /** The images asked to be prefetched, in order. */
    public final List<Uri> prefetched = new ArrayList<>();

    public void evictFromCache(Uri uri) {
    }

    public void prefetchToDiskCache(ImageRequest request, Object callerContext) {
        prefetched.add(request.getSourceUri());
    }
}
