package app.game.subpackage.download;

import android.os.SystemClock;

import org.greenrobot.eventbus.EventBus;

import app.core.main.game.sogame.EventSerializer;
import app.core.main.gamecenter.play.playstation.event.GameEndEvent;
import app.platform.game.engine.core.GameEngineListener;
import app.platform.game.engine.core.GameInstance;
import app.playstation.delegate.PlayStationManager;
import app.runtime.AppConfig;

/**
 * The app's side of the mini-game engine's games: a started game reports how long its launch
 * took, a game that can't load is told of, an ended one is posted (GameEndEvent).
 */
public class EngineListener implements GameEngineListener {
    public final ZtPlayStationManager manager;

    public EngineListener(ZtPlayStationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onGameStart(GameInstance game) {
        PlayStationManager playStation = PlayStationManager.instance;
        playStation.reportLaunchDuration(SystemClock.elapsedRealtime(), playStation.gameStartTime > 0);
    }

    @Override
    public void onGameError(GameInstance game, String error) {
        EventSerializer.showToast(AppConfig.getApplication().getString(2131697464));
    }

    @Override
    public void onGameExit(GameInstance game) {
        EventBus.getDefault().post(new GameEndEvent(game.getGameId()));
    }
}
