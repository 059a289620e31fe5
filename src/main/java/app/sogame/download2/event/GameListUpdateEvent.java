/*
 * Carries two lists, either of which may be null because the constructor checks neither. The lists
 * are stored by reference, so later changes to them show through the event.
 */
package app.sogame.download2.event;

import java.util.List;

import app.sogame.download2.model.EngineInfo;
import app.sogame.download2.model.GameInfo;

/**
 * Games or engines whose info or download progress changed.
 */
public class GameListUpdateEvent {
    public final List<GameInfo> gameInfos;
    public final List<EngineInfo> engineInfos;

    public GameListUpdateEvent(List<GameInfo> gameInfos, List<EngineInfo> engineInfos) {
        this.gameInfos = gameInfos;
        this.engineInfos = engineInfos;
    }
}
