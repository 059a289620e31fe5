package app.base.main.gamecenter.tellefen.game.model;

import app.tellefen.download2.model.EngineInfo;
import app.tellefen.download2.model.GameInfo;

/**
 * One game's info as the game server gives it, with its engine.
 */
public class ItemCache {
    public GameInfo gameInfo;
    public EngineInfo engineInfo;
}
