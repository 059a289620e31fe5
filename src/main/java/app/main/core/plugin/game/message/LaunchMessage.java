package app.main.core.plugin.game.message;

/**
 * A mini game's launch, as a message: the room, sequence, game, type and the launch push.
 */
public class LaunchMessage {
    public String roomId;
    public long clientSeq;
    public String gameId;
    public int gameType;
    public byte[] content;
}
