/*
 * Declares the callbacks a view gets while the spy game runs, extending GameRoomView with progress
 * ticks, game info and events, changes to the player list, the final result with its success flag,
 * and quitting.
 */
package app.sogame.spy.game.api;

import app.core.main.game.sogame.ui.room.GameRoomView;
import app.core.main.gamecenter.sogame.spy.game.model.GameEvent;
import app.core.main.gamecenter.sogame.spy.game.model.GameInfo;
import app.core.main.gamecenter.sogame.spy.game.model.PlayerItem;

import java.util.List;

public interface SpyGameCallback extends GameRoomView {
    void onProgress(int status, long tick, float progress);

    void onGameInfo(GameInfo info);

    void onGameEvent(GameEvent event);

    void onPlayersUpdated(List<PlayerItem> playerItems);

    void onFinished(boolean isSuccess, String result);

    void onPlayersRemoved(List<PlayerItem> playerItems);

    void onQuit();
}
