package app.core.main.gamecenter.sogame.data.cache;

import app.base.main.gamecenter.tellefen.game.cache.TelleFenDataManager;

/**
 * The mini games' data: the tabs' game groups, which TelleFenDataManager keeps.
 */
public final class SoGameDataManager {
    private SoGameDataManager() {
    }

    public static TelleFenDataManager getInstance() {
        return TelleFenDataManager.getInstance();
    }
}
