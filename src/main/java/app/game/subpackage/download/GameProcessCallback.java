/*
 * Answers a process check for one engine game: the result is logged, and when the game's process
 * is reported not alive the game is destroyed.
 */
package app.game.subpackage.download;

import app.core.utility.Logger;
import app.platform.game.engine.core.GameInstance;
import game.sogame.task.GameProcessRequest;

/**
 * Ends an engine game whose process the task stack found gone.
 */
public class GameProcessCallback implements GameProcessRequest.Callback {
    public final ZtPlayStationManager manager;
    public final GameInstance game;

    public GameProcessCallback(ZtPlayStationManager manager, GameInstance game) {
        this.manager = manager;
        this.game = game;
    }

    @Override
    public void onResult(String key, boolean alive) {
        Logger.debug("ZtPlayStationManager", "game process " + key + " alive " + alive);
        // A live process leaves the game running; the key only appears in the log.
        if (!alive) {
            game.destroy(true);
        }
    }
}
