package app.cache;

import java.io.File;

import app.runtime.AppConfig;

/** The app's cache folder for the files it makes (covers, pictures). */
public class AppCacheDir {
    public File getCacheDir() {
        return AppConfig.getHost().getContext().getCacheDir();
    }
}
