package com.yxcorp.gifshow.gamecenter.sogame.game.event;

/**
 * The game server can't take the game's request: its loading is cancelled.
 */
public class SoGamePushCancelLoadEvent {
    public final String gameId;
    public final String roomId;
    public final String msg;

    public SoGamePushCancelLoadEvent(String gameId, String roomId, String msg) {
        this.gameId = gameId;
        this.roomId = roomId;
        this.msg = msg;
    }
}
