/*
 * Carries the games whose info changed to listeners, holding the given list itself without copying
 * it.
 */
package app.base.main.gamecenter.sogame.game.event;

import java.util.List;

import app.sogame.download2.model.GameInfo;

/**
 * Games whose info was updated.
 */
public class GameListEvent {
    public final List<GameInfo> gameInfos;

    public GameListEvent(List<GameInfo> gameInfos) {
        this.gameInfos = gameInfos;
    }
}
