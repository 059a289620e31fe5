package app.game.subpackage.download;

import app.core.main.gamecenter.play.playstation.model.GameLaunchInfo;
import app.platform.game.engine.core.GameInstance;
import app.platform.game.engine.core.GameLaunchConfig;

/**
 * Launches the game an engine instance was started for, with the launch settings made for it.
 */
public class EngineStartCallback implements GameInstance.StartCallback {
    public final ZtPlayStationManager manager;
    public final GameLaunchInfo launchInfo;
    public final GameLaunchConfig config;

    public EngineStartCallback(ZtPlayStationManager manager, GameLaunchInfo launchInfo, GameLaunchConfig config) {
        this.manager = manager;
        this.launchInfo = launchInfo;
        this.config = config;
    }

    @Override
    public void onStart(GameInstance game) {
        game.launch(config);
    }
}
