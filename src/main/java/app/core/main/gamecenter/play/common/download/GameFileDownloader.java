/*
 * Resolves a target in the game's files folder and names the file after the URL's last path
 * segment. It then starts a download and reports success or error through the single callback
 * method.
 */
package app.core.main.gamecenter.play.common.download;

import com.yxcorp.download.DownloadManager;
import com.yxcorp.download.DownloadTask;

import java.io.File;

import app.core.download.DownloadListener;
import app.core.main.game.sogame.DownloadFileUtils;
import app.runtime.AppConfig;

/**
 * Downloads a file a game asks for into the game's folder ("files").
 */
public final class GameFileDownloader {
    /** Told of the file's local path, or null when it could not be had. */
    public interface Callback {
        void onResult(String localPath);
    }

    private GameFileDownloader() {
    }

    public static void download(String url, String appId, String gameId, String type, Callback callback) {
        File dir = new File(DownloadFileUtils.getGameDir(gameId, true), "files");
        // Takes the text after the last '/', so "a/b.png" gives "b.png". A null URL, or one ending
        // in '/', gives an empty name.
        String name = url == null ? "" : url.substring(url.lastIndexOf('/') + 1);
        // An empty name is reported as null at once, on the caller's thread, without starting any
        // download.
        if (name.isEmpty()) {
            callback.onResult(null);
            return;
        }
        DownloadTask.DownloadRequest request = new DownloadTask.DownloadRequest(url)
                .setDestinationDir(dir.getAbsolutePath()).setDestinationFileName(name);
        DownloadManager.getInstance().start(request, AppConfig.getAppContext(), null, new DownloadListener() {
            @Override
            public void completed(DownloadTask task) {
                callback.onResult(task.getTargetFilePath());
            }

            @Override
            public void error(DownloadTask task, Throwable error) {
                callback.onResult(null);
            }
        });
    }
}
