package com.facebook.imagepipeline.core;

import com.facebook.cache.disk.DiskStorageCache;
import com.facebook.cache.disk.FileCache;

/** Stand-in for Fresco's pipeline factory (an AAR): the pipeline's main disk cache. */
public class ImagePipelineFactory {
    private final FileCache mainFileCache = new DiskStorageCache();

    public FileCache getMainFileCache() {
        return mainFileCache;
    }
}
