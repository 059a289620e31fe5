package app.live.resource;

import com.kuaishou.gifshow.network.degrade.RequestTiming;

import app.post.resource.EffectResources;
import app.post.resource.ResourceDownloader;

/** Fetches the live entry's effect resources ahead, unless they are in. */
public final class ResourcePreloader {
    private ResourcePreloader() {
    }

    public static void preload(RequestTiming timing) {
        if (!EffectResources.DEFAULT.isReady()) {
            ResourceDownloader.download(EffectResources.DEFAULT);
        }
    }
}
