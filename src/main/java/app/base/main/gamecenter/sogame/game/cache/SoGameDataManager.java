package app.base.main.gamecenter.sogame.game.cache;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.base.main.gamecenter.sogame.game.model.GroupInfo;
import app.core.main.game.sogame.DownloadFileUtils;

/**
 * The game groups of each tab (by the tab's number) as the server last listed them, kept on the
 * device.
 */
public class SoGameDataManager {
    private static final SoGameDataManager INSTANCE = new SoGameDataManager();
    static final String KEY = "tellefen_group_lists";

    public final Map<Integer, List<GroupInfo>> groupMap = new ConcurrentHashMap<>();

    public static SoGameDataManager getInstance() {
        return INSTANCE;
    }

    /** Reads the kept groups. */
    public void init() {
        Map<Integer, List<GroupInfo>> kept = new Gson().fromJson(DownloadFileUtils.getString(KEY, "{}"),
                new TypeToken<Map<Integer, List<GroupInfo>>>() {}.getType());
        if (kept != null) {
            groupMap.putAll(kept);
        }
    }

    public void saveGameList(int tab, List<GroupInfo> groups) {
        groupMap.put(tab, groups);
        DownloadFileUtils.putString(KEY, new Gson().toJson(groupMap));
    }
}
