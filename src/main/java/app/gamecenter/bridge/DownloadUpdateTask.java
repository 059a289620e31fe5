package app.gamecenter.bridge;

import app.gamecenter.download.DownloadParams;

/**
 * Tells the game center's Flutter page how a game's download goes, on the main thread.
 */
public class DownloadUpdateTask implements Runnable {
    private final GameCenterMethodHandler handler;
    private final String url;
    private final DownloadParams.ParamsDownloadInfo params;

    public DownloadUpdateTask(GameCenterMethodHandler handler, String url, DownloadParams.ParamsDownloadInfo params) {
        this.handler = handler;
        this.url = url;
        this.params = params;
    }

    @Override
    public void run() {
        handler.helper.updateDownload(url, params);
    }
}
