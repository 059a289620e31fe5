package app.common.core.cache;

import java.io.File;

import app.runtime.AppConfig;

/** The app's folder for temporary files. */
public class CacheDirProvider {
    public File getTempDir() {
        File dir = new File(AppConfig.getAppContext().getCacheDir(), "tmp");
        dir.mkdirs();
        return dir;
    }
}
