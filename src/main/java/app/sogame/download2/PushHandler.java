package app.sogame.download2;

/**
 * The handler of the game server's pushes of one kind.
 */
public class PushHandler {
    public final String type;

    public PushHandler(String type) {
        this.type = type;
    }
}
