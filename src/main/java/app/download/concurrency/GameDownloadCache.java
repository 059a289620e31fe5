package app.download.concurrency;

import com.kwai.game.core.combus.download.db.ZtGameDownloadInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.core.feed.gamecenter.download.model.GameCenterTransientInfo;
import app.game.log.DownloadLogger;

/**
 * The finished game downloads whose apk waits to be installed, in the order they finished.
 */
public class GameDownloadCache {
    public final Map<String, ZtGameDownloadInfo> completed = new LinkedHashMap<>();

    /** Keeps a finished download; restored tells a task found at the start from a new one. */
    public synchronized void saveInfo(ZtGameDownloadInfo info, boolean restored) {
        completed.remove(info.getGameId());
        completed.put(info.getGameId(), info);
    }

    public synchronized void removeInfo(ZtGameDownloadInfo info) {
        completed.remove(info.getGameId());
    }

    public void notifyInfoSaved(ZtGameDownloadInfo info) {
        DownloadLogger.info("ZtGameInstallManager", "waiting for install: " + info.getGameId());
    }

    public void notifyInfoRemoved(ZtGameDownloadInfo info) {
        DownloadLogger.info("ZtGameInstallManager", "no longer waiting for install: " + info.getGameId());
    }

    public synchronized List<ZtGameDownloadInfo> getAll() {
        return new ArrayList<>(completed.values());
    }

    /** The game that finished last and still waits to be installed, or null. */
    public synchronized GameCenterTransientInfo getLastCompleted() {
        ZtGameDownloadInfo last = null;
        for (ZtGameDownloadInfo info : completed.values()) {
            last = info;
        }
        if (last == null) {
            return null;
        }
        GameCenterTransientInfo transientInfo = new GameCenterTransientInfo();
        transientInfo.mGameName = last.getGameName();
        return transientInfo;
    }
}
