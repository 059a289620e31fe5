package app.util.resource;

import app.post.resource.ResourceDownloader;

/**
 * Where the prettify resources go: their folder is made ready.
 */
public final class PrettifyResourceConfig {
    private PrettifyResourceConfig() {
    }

    public static void prepare() {
        ResourceDownloader.getRootDir().mkdirs();
    }
}
