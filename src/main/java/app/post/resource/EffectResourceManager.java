package app.post.resource;

import java.io.File;

/**
 * Where the effects engine's model files are.
 */
public final class EffectResourceManager {
    private EffectResourceManager() {
    }

    public static String getResourcePath(String resource) {
        return new File(ResourceDownloader.getRootDir(), resource).getPath();
    }
}
