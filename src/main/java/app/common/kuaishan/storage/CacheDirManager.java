package app.common.kuaishan.storage;

import java.io.File;

import app.runtime.AppConfig;

/**
 * The template engine's cache folders, under the app's cache.
 */
public class CacheDirManager {
    public File getDir(String name) {
        File dir = new File(AppConfig.getAppContext().getCacheDir(), name);
        dir.mkdirs();
        return dir;
    }
}
