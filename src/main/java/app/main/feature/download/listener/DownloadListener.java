package app.main.feature.download.listener;

/**
 * Told how a resource download goes: its placeholder image, its progress (0 to 1) and a failure.
 */
public interface DownloadListener<T> {
    void onPlaceHolderImageDownloadComplete(String path);

    void onProgress(float progress);

    void onError(Throwable throwable);
}
