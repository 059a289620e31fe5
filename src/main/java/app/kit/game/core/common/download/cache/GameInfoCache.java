package app.kit.game.core.common.download.cache;

import com.kwai.game.core.combus.download.db.ZtGameDownloadInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.download.db.DownloadDbHelper;

/**
 * The download manager's cache of game download tasks by game id (and game id by URL), filled
 * from the signed-in user's download table on first use and after a clear.
 */
public class GameInfoCache {
    public final Map<String, ZtGameDownloadInfo> mGameInfos = new ConcurrentHashMap<>();
    public final Map<String, String> mUrl2GameId = new ConcurrentHashMap<>();
    public volatile boolean loaded;

    public GameInfoCache() {
        load();
    }

    public ZtGameDownloadInfo get(String gameId) {
        load();
        return gameId == null ? null : mGameInfos.get(gameId);
    }

    public List<ZtGameDownloadInfo> getAll() {
        load();
        return new ArrayList<>(mGameInfos.values());
    }

    /** Drops the cached tasks; the next read loads them from the table again. */
    public void clear() {
        mGameInfos.clear();
        mUrl2GameId.clear();
        loaded = false;
    }

    synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        for (ZtGameDownloadInfo info : DownloadDbHelper.getDao().queryAll()) {
            mGameInfos.put(info.getGameId(), info);
            if (info.getUrl() != null) {
                mUrl2GameId.put(info.getUrl(), info.getGameId());
            }
        }
    }
}
