package app.core.feature.gamecenter.minigame.playstation.event;

/**
 * The game's data to its room: the command ("<x>.<subCommand>.<roomId>.<gameId>") and bytes.
 */
public class SendPacketEvent {
    public String cmd;
    public byte[] data;
}
