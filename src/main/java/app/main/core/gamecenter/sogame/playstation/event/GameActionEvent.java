package app.main.core.gamecenter.sogame.playstation.event;

/**
 * The game asks for its task: 0 submit, 1 resume, 2 stop, 3 clear.
 */
public class GameActionEvent {
    public String gameId;
    public int type;
}
