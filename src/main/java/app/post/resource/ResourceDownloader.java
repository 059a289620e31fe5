package app.post.resource;

import java.io.File;

import app.core.utility.Logger;
import app.runtime.AppConfig;

/**
 * Fetches the effects engine's model files. They come from the resource server, which is not
 * reached here: a resource that is not on the device yet stays missing, and the attempt is
 * logged.
 */
public class ResourceDownloader {
    public static final String TAG = "ResourceDownloader";

    /** Where the resource folders are kept. */
    public static File getRootDir() {
        return new File(AppConfig.getApplication().getFilesDir(), "effect_resource");
    }

    public static void download(app.util.resource.ResourceCategory category) {
        if (category instanceof EffectResources) {
            download((EffectResources) category);
        }
    }

    public static boolean isDownloaded(app.util.resource.ResourceCategory category) {
        return category.isReady();
    }

    public static void download(EffectResources resource) {
        if (!resource.isReady()) {
            Logger.warn(TAG, "resource server not reachable, " + resource.mResource + " stays missing");
        }
    }
}
