package com.kwai.plugin.dva.split;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the app's own resources and assets, wherever the installed parts of the app keep them.
 */
public final class SplitAssetHelper {
    private SplitAssetHelper() {
    }

    public static InputStream getResourceAsStream(ClassLoader loader, String name) {
        return loader.getResourceAsStream(name);
    }

    public static AssetFileDescriptor openFd(AssetManager assets, String path) throws IOException {
        return assets.openFd(path);
    }
}
