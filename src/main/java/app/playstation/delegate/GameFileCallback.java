package app.playstation.delegate;

import java.nio.charset.StandardCharsets;

import app.core.feature.gamecenter.minigame.playstation.event.GameFileInfo;
import app.core.main.game.sogame.EventSerializer;
import app.core.main.gamecenter.play.common.download.GameFileDownloader;
import app.sogame.event.binder.SoGameEventBinder;

/**
 * Hands a game the file it asked for: its local path (or "" when it could not be had).
 */
public class GameFileCallback implements GameFileDownloader.Callback {
    public final PlayStationManager manager;
    public final GameFileInfo info;

    public GameFileCallback(PlayStationManager manager, GameFileInfo info) {
        this.manager = manager;
        this.info = info;
    }

    @Override
    public void onResult(String localPath) {
        info.url = localPath == null ? "" : localPath;
        SoGameEventBinder.getInstance().sendPayload("GameFileInfo", null,
                EventSerializer.serialize(info).getBytes(StandardCharsets.UTF_8));
    }
}
