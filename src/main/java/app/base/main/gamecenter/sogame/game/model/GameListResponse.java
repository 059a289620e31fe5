package app.base.main.gamecenter.sogame.game.model;

import java.util.List;

import app.sogame.download2.model.EngineInfo;
import app.sogame.download2.model.GameInfo;

/**
 * The game server's game list for a tab: the games, their engines, the tab's groups, and the
 * list's version before ({@code oldVersion}, the tab asked for) and now.
 */
public class GameListResponse {
    public List<GameInfo> gameInfos;
    public List<EngineInfo> engineInfos;
    public List<GroupInfo> groupInfos;
    public int oldVersion;
    public long newVersion;
}
