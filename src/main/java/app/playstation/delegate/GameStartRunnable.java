package app.playstation.delegate;

import android.net.Uri;

import org.greenrobot.eventbus.EventBus;

import app.core.main.gamecenter.play.playstation.event.GameStartRequest;
import app.core.main.gamecenter.play.playstation.model.GameLaunchInfo;
import app.sogame.download2.SoGameManager;
import app.view.util.AppUtils;

/**
 * Starts a play-station game: its session begins and its start is asked for, with where it was
 * launched from, its launch link's extension and the room it joins.
 */
public class GameStartRunnable implements Runnable {
    public final PlayStationManager manager;
    public final Uri uri;
    public final String targetId;
    public final String gameId;

    public GameStartRunnable(PlayStationManager manager, Uri uri, String targetId, String gameId) {
        this.manager = manager;
        this.uri = uri;
        this.targetId = targetId;
        this.gameId = gameId;
    }

    @Override
    public void run() {
        manager.startGameSession(gameId);
        GameLaunchInfo launchInfo = new GameLaunchInfo();
        launchInfo.gameId = gameId;
        launchInfo.from = SoGameManager.getInstance().fromTab;
        launchInfo.extension = uri == null ? "" : AppUtils.getQueryParameter(uri, "extension");
        launchInfo.roomId = targetId;
        EventBus.getDefault().post(new GameStartRequest(launchInfo));
    }
}
