package com.yxcorp.gifshow.gamecenter.sogame.game.event;

/**
 * The game server pushed data to the game's room.
 */
public class TelleFenPushDataEvent {
    public final String gameId;
    public final String roomId;
    public final byte[] data;

    public TelleFenPushDataEvent(String gameId, String roomId, byte[] data) {
        this.gameId = gameId;
        this.roomId = roomId;
        this.data = data;
    }
}
