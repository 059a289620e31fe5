/*
 * One shared concurrent map of game instances by key; null ids find nothing and remove nothing.
 */
package app.platform.game.engine.core.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.platform.game.engine.core.GameInstance;

/**
 * Stand-in for the mini-game engine SDK's running games, by game id.
 */
public class GameInstanceManager {
    private static final GameInstanceManager INSTANCE = new GameInstanceManager();

    public final Map<String, GameInstance> instances = new ConcurrentHashMap<>();

    public static GameInstanceManager getInstance() {
        return INSTANCE;
    }

    public GameInstance getGameInstance(String gameId) {
        return gameId == null ? null : instances.get(gameId);
    }

    public GameInstance findGame(String gameId) {
        return getGameInstance(gameId);
    }

    public void put(GameInstance game) {
        instances.put(game.getKey(), game);
    }

    public void remove(String key) {
        if (key != null) {
            instances.remove(key);
        }
    }

    public void removeInstance(String key) {
        remove(key);
    }
}
