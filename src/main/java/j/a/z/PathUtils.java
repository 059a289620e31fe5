package j.a.z;

import java.io.File;

import app.runtime.AppConfig;

/**
 * Where a downloaded resource lies on the device: its address's path under the app's files.
 */
public final class PathUtils {
    private PathUtils() {
    }

    public static String toLocalPath(String path) {
        if (path == null || path.isEmpty()) {
            return "";
        }
        return new File(AppConfig.getApplication().getFilesDir(), path).getPath();
    }
}
