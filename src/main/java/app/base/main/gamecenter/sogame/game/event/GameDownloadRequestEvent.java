package app.base.main.gamecenter.sogame.game.event;

import app.sogame.download2.model.EngineInfo;
import app.sogame.download2.model.GameInfo;

/**
 * A game's or engine's download failed; whoever shows it may ask for it again.
 */
public class GameDownloadRequestEvent {
    public String gameId;
    public GameInfo gameInfo;
    public int engineType;
    public EngineInfo engineInfo;
}
