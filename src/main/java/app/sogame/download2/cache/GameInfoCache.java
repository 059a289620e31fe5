package app.sogame.download2.cache;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.base.main.gamecenter.sogame.game.api.GameInfoProvider;
import app.core.main.game.sogame.DownloadFileUtils;
import app.sogame.download2.model.GameInfo;

/**
 * The mini games this device knows: the list the server last gave ({@code gameMap}, kept on the
 * device through GameInfoProvider) and the infos fetched one by one since ({@code fetchedGameMap},
 * which a lookup prefers). Each kept info carries the folder its resource is installed in.
 */
public class GameInfoCache {
    private static final GameInfoCache INSTANCE = new GameInfoCache();

    public final ConcurrentHashMap<String, GameInfo> gameMap = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, GameInfo> fetchedGameMap = new ConcurrentHashMap<>();

    public static GameInfoCache getInstance() {
        return INSTANCE;
    }

    public GameInfo get(String gameId) {
        if (gameId == null) {
            return null;
        }
        GameInfo info = fetchedGameMap.get(gameId);
        if (info == null) {
            info = gameMap.get(gameId);
        }
        if (info != null) {
            refreshInstalledPath(info);
        }
        return info;
    }

    public GameInfo getGameInfo(String gameId) {
        return get(gameId);
    }

    public GameInfo getInfo(String gameId) {
        return get(gameId);
    }

    public List<GameInfo> getAll() {
        List<GameInfo> all = new ArrayList<>(gameMap.values());
        for (GameInfo info : all) {
            refreshInstalledPath(info);
        }
        return all;
    }

    /** Fills the cache from the device's copy, without writing it back. */
    public void setAll(List<GameInfo> infos) {
        gameMap.clear();
        if (infos != null) {
            for (GameInfo info : infos) {
                if (info != null && info.gameId != null) {
                    gameMap.put(info.gameId, info);
                }
            }
        }
    }

    /** Takes the server's list in place of the kept one and keeps it on the device. */
    public void replaceAll(List<GameInfo> infos) {
        setAll(infos);
        GameInfoProvider.saveGameInfoList(getAll(), false);
    }

    public void save(GameInfo info) {
        if (info == null || info.gameId == null) {
            return;
        }
        refreshInstalledPath(info);
        gameMap.put(info.gameId, info);
        GameInfoProvider.saveGameInfoList(getAll(), false);
    }

    static void refreshInstalledPath(GameInfo info) {
        info.installedPath = DownloadFileUtils.getGameUnzipFolderPath(info);
        info.resource = info.installedPath;
    }
}
