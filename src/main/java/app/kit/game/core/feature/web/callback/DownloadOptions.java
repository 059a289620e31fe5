package app.kit.game.core.feature.web.callback;

import app.gamecenter.download.DownloadParams;

/**
 * What the caller of a game download (a web page) asks to hear: told once the download has been
 * handed to the downloader, or that it was not.
 */
public interface DownloadOptions {
    void onResult(boolean started, DownloadParams.ParamsDownloadInfo info);
}
