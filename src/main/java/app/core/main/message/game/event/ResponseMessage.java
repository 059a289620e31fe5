package app.core.main.message.game.event;

/**
 * The game server's answer to a game's request: the command answered and its content.
 */
public class ResponseMessage {
    public String command;
    public String content;
}
