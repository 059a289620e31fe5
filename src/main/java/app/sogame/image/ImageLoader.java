package app.sogame.image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import app.base.text.common.util.Md5Utils;
import app.core.main.game.sogame.TaskExecutor;
import app.runtime.AppConfig;

/**
 * Gets a picture a game wants as a local file: a local path as it is, an address downloaded into
 * the cache once (the device reaches only servers on this machine).
 */
public final class ImageLoader {
    /** Told of the local file, or why there is none. */
    public interface Callback {
        void onLoaded(String path);

        void onFailed(String error);
    }

    private ImageLoader() {
    }

    public static void load(String url, Callback callback) {
        TaskExecutor.execute(() -> {
            if (url == null || url.isEmpty()) {
                callback.onFailed("no address");
                return;
            }
            if (url.startsWith("/") || url.startsWith("file:")) {
                String path = url.startsWith("file:") ? url.substring(5) : url;
                if (new File(path).exists()) {
                    callback.onLoaded(path);
                } else {
                    callback.onFailed("no file " + path);
                }
                return;
            }
            File file = new File(new File(AppConfig.getAppContext().getCacheDir(), "tellefen_images"), Md5Utils.md5(url));
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                } catch (Exception e) {
                    file.delete();
                    callback.onFailed(String.valueOf(e.getMessage()));
                    return;
                }
            }
            callback.onLoaded(file.getAbsolutePath());
        });
    }
}
