package app.gamezone.event;

import com.yxcorp.gifshow.gamezone.model.GameZoneModels;

/**
 * A game the user puts first among the games they often watch (its tab is moved to the front).
 */
public class GameRemovedEvent {
    public final GameZoneModels.GameInfo gameInfo;

    public GameRemovedEvent(GameZoneModels.GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }
}
