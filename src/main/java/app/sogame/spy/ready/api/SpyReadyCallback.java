/*
 * Declares the callbacks a view gets during the spy game's ready phase, extending GameRoomView
 * with state changes (carrying PrepareInfo and a reset flag), room and player details, timer
 * ticks, word and vote results, messages, a countdown and errors.
 */
package app.sogame.spy.ready.api;

import app.core.main.game.sogame.ui.room.GameRoomView;
import app.core.main.gamecenter.sogame.spy.ready.model.PlayerInfo;
import app.core.main.gamecenter.sogame.spy.ready.model.PrepareInfo;
import app.core.main.gamecenter.sogame.spy.ready.model.RoomInfo;
import app.core.main.gamecenter.sogame.spy.ready.model.TimerState;

public interface SpyReadyCallback extends GameRoomView {
    void onStateChanged(int status, PrepareInfo prepareInfo, boolean reset);

    void onRoomInfo(RoomInfo roomInfo);

    void onPlayerInfo(PlayerInfo playerInfo);

    void onTimerTick(TimerState state, long tick);

    void onWordResult(String extra, String cardName, String text, PrepareInfo voteTarget, String extra2);

    void onVoteResult(String result, boolean isSuccess);

    void onMessage(String message);

    void onCountdown(int count);

    void onError(String error);
}
