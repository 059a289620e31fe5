/*
 * A Runnable that passes its stored share event to the manager's reportShare when run. It can go
 * to any executor or handler that runs Runnables.
 */
package app.playstation.delegate;

import app.core.main.gamecenter.play.playstation.model.GameShareEvent;

/**
 * Reports a game's share of its recorded videos.
 */
public class GameShareCallback implements Runnable {
    public final PlayStationManager manager;
    public final GameShareEvent event;

    public GameShareCallback(PlayStationManager manager, GameShareEvent event) {
        this.manager = manager;
        this.event = event;
    }

    @Override
    public void run() {
        manager.reportShare(event);
    }
}
