package app.core.main.game.sogame.util.download;

import app.sogame.image.ImageLoader;

/**
 * Downloads a picture of a game into a local file.
 */
public final class PictureDownloader {
    /** Told of the picture's local file, or that it could not be had. */
    public interface Callback {
        void onDownloaded(String path);

        void onFailed();
    }

    private PictureDownloader() {
    }

    public static void download(String url, Callback callback) {
        ImageLoader.load(url, new ImageLoader.Callback() {
            @Override
            public void onLoaded(String path) {
                callback.onDownloaded(path);
            }

            @Override
            public void onFailed(String error) {
                callback.onFailed();
            }
        });
    }
}
