package app.playstation.delegate;

import app.core.utility.Logger;
import game.sogame.task.GameProcessRequest;

/**
 * The answer of the task stack for the alive main process's ping of the game's process: logged.
 */
public class PingCallback implements GameProcessRequest.Callback {
    @Override
    public void onResult(String key, boolean alive) {
        Logger.debug("PlayStationManager", "PingCallback " + key + " alive " + alive);
    }
}
