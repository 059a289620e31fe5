package nearby.roam.cache;

import app.config.RemoteConfig;

/**
 * Which version of the roam city caches is in use: the server's switch "roamCityCacheV3".
 */
public final class CacheVersion {
    private CacheVersion() {
    }

    public static boolean isV3() {
        return RemoteConfig.isEnabled("roamCityCacheV3");
    }
}
