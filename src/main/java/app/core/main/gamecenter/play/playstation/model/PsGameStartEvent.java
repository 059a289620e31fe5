package app.core.main.gamecenter.play.playstation.model;

import app.sogame.download2.SoGameManager;
import app.sogame.download2.model.GameInfo;

/**
 * A play-station game starts: its launch info.
 */
public class PsGameStartEvent {
    public GameLaunchInfo launchInfo;

    /**
     * The start of the game with the extension (the launch link's) and room, from
     * where the games were opened.
     */
    public static PsGameStartEvent create(GameInfo info, String gameId, String extension, String roomId) {
        PsGameStartEvent event = new PsGameStartEvent();
        event.launchInfo = new GameLaunchInfo();
        event.launchInfo.gameId = gameId;
        event.launchInfo.extension = extension;
        event.launchInfo.roomId = roomId;
        event.launchInfo.from = SoGameManager.getInstance().fromTab;
        return event;
    }
}
