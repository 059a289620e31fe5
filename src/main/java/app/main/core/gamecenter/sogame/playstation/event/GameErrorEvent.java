package app.main.core.gamecenter.sogame.playstation.event;

/**
 * The game server refused a game's request: the command, room, error code and message.
 */
public class GameErrorEvent {
    public final String cmd;
    public final String roomId;
    public final int code;
    public final String msg;

    public GameErrorEvent(String cmd, String roomId, int code, String msg) {
        this.cmd = cmd;
        this.roomId = roomId;
        this.code = code;
        this.msg = msg;
    }
}
