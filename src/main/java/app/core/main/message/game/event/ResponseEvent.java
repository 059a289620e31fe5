package app.core.main.message.game.event;

/**
 * Waits for the game server's answer to a command; posted with the answer once it came.
 */
public class ResponseEvent {
    public String gameId;
    public ResponseMessage message;
}
