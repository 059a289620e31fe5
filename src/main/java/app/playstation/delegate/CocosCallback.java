package app.playstation.delegate;

import app.core.utility.Logger;
import game.sogame.task.GameProcessRequest;

/**
 * The answer of the task stack for the play-station game's process: logged.
 */
public class CocosCallback implements GameProcessRequest.Callback {
    @Override
    public void onResult(String key, boolean alive) {
        Logger.debug("PlayStationManager", "CocosCallback " + key + " alive " + alive);
    }
}
