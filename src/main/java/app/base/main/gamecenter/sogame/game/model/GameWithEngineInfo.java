package app.base.main.gamecenter.sogame.game.model;

import app.sogame.download2.model.EngineInfo;
import app.sogame.download2.model.GameInfo;

/**
 * One game's info as the game server gives it, with its engine.
 */
public class GameWithEngineInfo {
    public GameInfo gameInfo;
    public EngineInfo engineInfo;
}
