/*
 * Keeps the four values given at construction and, when the download library reports how the
 * download ended, logs one custom client event: completion or failure.
 */
package app.core.main.game;

import com.yxcorp.download.DownloadTask;

import app.core.download.DownloadListener;
import app.log.ClientLogger;

/** Logs how a game's download that its web page started ends. */
public class GameDownloadListener extends DownloadListener {
    public final String downloadId;
    public final String downloadName;
    public final String iconUrl;
    public final String gameName;

    public GameDownloadListener(String downloadId, String downloadName, String iconUrl, String gameName) {
        this.downloadId = downloadId;
        this.downloadName = downloadName;
        this.iconUrl = iconUrl;
        this.gameName = gameName;
    }

    @Override
    public void completed(DownloadTask task) {
        // The event's text is the id and game name joined by one space, so id "7" and name "Snake"
        // give "7 Snake"; the task is not read.
        ClientLogger.logCustomEvent("game_download_completed", downloadId + " " + gameName);
    }

    @Override
    public void error(DownloadTask task, Throwable error) {
        ClientLogger.logCustomEvent("game_download_failed", downloadId + " " + gameName);
    }
}
