/*
 * Carries which game's room was dissolved, and the message given with it, as three values fixed at
 * construction.
 */
package com.yxcorp.gifshow.gamecenter.sogame.game.event;

/**
 * The game's room was dissolved.
 */
public class SoGameRoomDissolvedEvent {
    public final String gameId;
    public final String roomId;
    public final String msg;

    public SoGameRoomDissolvedEvent(String gameId, String roomId, String msg) {
        this.gameId = gameId;
        this.roomId = roomId;
        this.msg = msg;
    }
}
