/*
 * Keeps engine infos in a concurrent map keyed by engine type. Each read recomputes installedPath
 * through DownloadFileUtils. replaceAll and save write the whole set back through
 * GameInfoProvider, while setAll only fills memory, for example when loading the saved copy.
 */
package app.sogame.download2.cache;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.base.main.gamecenter.sogame.game.api.GameInfoProvider;
import app.core.main.game.sogame.DownloadFileUtils;
import app.sogame.download2.model.EngineInfo;

/**
 * The mini-game engines this device knows, by engine type, each with the folder it is installed
 * in; kept on the device through GameInfoProvider.
 */
public class GameEngineCache {
    private static final GameEngineCache INSTANCE = new GameEngineCache();

    /**
     * Holds one entry per engine type. Putting an info whose type is already present replaces the
     * older one.
     */
    public final ConcurrentHashMap<Integer, EngineInfo> engineInfoMap = new ConcurrentHashMap<>();

    public static GameEngineCache getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the stored object itself and overwrites its installedPath on every call, so callers
     * share that object.
     */
    public EngineInfo get(int engineType) {
        EngineInfo info = engineInfoMap.get(engineType);
        if (info != null) {
            info.installedPath = DownloadFileUtils.getEngineUnzipFolderPath(info);
        }
        return info;
    }

    /**
     * A null type returns null without touching the map.
     */
    public EngineInfo getEngineInfo(Integer engineType) {
        return engineType == null ? null : get(engineType);
    }

    public List<EngineInfo> getAll() {
        List<EngineInfo> all = new ArrayList<>();
        for (Integer type : engineInfoMap.keySet()) {
            all.add(get(type));
        }
        return all;
    }

    /**
     * Clears the map first, so a null or empty list leaves the cache empty. Null entries are
     * skipped, and with duplicate types the last one wins.
     */
    public void setAll(List<EngineInfo> infos) {
        engineInfoMap.clear();
        if (infos != null) {
            for (EngineInfo info : infos) {
                if (info != null) {
                    engineInfoMap.put(info.engineType, info);
                }
            }
        }
    }

    public void replaceAll(List<EngineInfo> infos) {
        setAll(infos);
        // Saves what getAll returns, so the stored list has one entry per engine type.
        GameInfoProvider.saveEngineInfoList(getAll());
    }

    public void save(EngineInfo info) {
        // A null info is ignored and nothing is saved.
        if (info != null) {
            engineInfoMap.put(info.engineType, info);
            GameInfoProvider.saveEngineInfoList(getAll());
        }
    }
}
