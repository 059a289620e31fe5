package app.kit.game.core.common.download.downloader.keepalive;

import app.kit.game.core.common.download.downloader.normal.NormalDownloader;

/**
 * The downloader kept alive by its own service on the device. The app runs its downloads the same
 * way here; it is chosen by the download settings.
 */
public class KeepAliveDownloader extends NormalDownloader {
    public static final KeepAliveDownloader INSTANCE = new KeepAliveDownloader();
}
