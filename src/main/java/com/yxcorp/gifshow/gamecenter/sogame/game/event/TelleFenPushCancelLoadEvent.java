package com.yxcorp.gifshow.gamecenter.sogame.game.event;

/**
 * The game server can't take the game's request: its loading is cancelled.
 */
public class TelleFenPushCancelLoadEvent {
    public final String gameId;
    public final String roomId;
    public final String msg;

    public TelleFenPushCancelLoadEvent(String gameId, String roomId, String msg) {
        this.gameId = gameId;
        this.roomId = roomId;
        this.msg = msg;
    }
}
