package app.sogame.download2.event;

import app.sogame.download2.model.EngineInfo;
import app.sogame.download2.model.GameInfo;

/**
 * A game's or an engine's resource download ended: status 1 installed, 2 failed, 3 paused.
 */
public class GameDownloadStateEvent {
    public final int status;
    public GameInfo gameInfo;
    public EngineInfo engineInfo;

    public GameDownloadStateEvent(int status, GameInfo gameInfo) {
        this.status = status;
        this.gameInfo = gameInfo;
    }

    public GameDownloadStateEvent(int status, EngineInfo engineInfo) {
        this.status = status;
        this.engineInfo = engineInfo;
    }
}
