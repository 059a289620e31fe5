package j.a.a.v3.g0.y0.info;

import com.kwai.game.core.combus.model.ZtGameInfo;

/**
 * Told the game info the detail info presenter loaded.
 */
public interface GameDetailInfoPresenter$Callback {
    void onGameInfoLoaded(ZtGameInfo gameInfo);
}
