package com.yxcorp.gifshow.gamecenter.sogame.game.event;

/**
 * The game server pushed data to the game's room.
 */
public class SoGamePushDataEvent {
    public final String gameId;
    public final String roomId;
    public final byte[] data;

    public SoGamePushDataEvent(String gameId, String roomId, byte[] data) {
        this.gameId = gameId;
        this.roomId = roomId;
        this.data = data;
    }
}
