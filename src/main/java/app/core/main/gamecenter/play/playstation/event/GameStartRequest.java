package app.core.main.gamecenter.play.playstation.event;

import app.core.main.gamecenter.play.playstation.model.GameLaunchInfo;

/**
 * A game asks to be started with its launch info.
 */
public class GameStartRequest {
    public final GameLaunchInfo launchInfo;

    public GameStartRequest(GameLaunchInfo launchInfo) {
        this.launchInfo = launchInfo;
    }
}
