package app.common.cache.store;

import app.runtime.AppConfig;

import java.io.File;

/** The app's cache folders: one per name, and one for temporary files. */
public class CacheDirs {
    public File getCacheDir(String name) {
        File dir = new File(AppConfig.getAppContext().getCacheDir(), name);
        dir.mkdirs();
        return dir;
    }

    public File getTempDir() {
        return getCacheDir("tmp");
    }
}
