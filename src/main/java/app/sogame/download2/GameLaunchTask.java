package app.sogame.download2;

/**
 * A game is launched: its info (and engine) is fetched afresh for the next launch.
 */
public class GameLaunchTask implements Runnable {
    public final SoGameManager manager;
    public final String gameId;

    public GameLaunchTask(SoGameManager manager, String gameId) {
        this.manager = manager;
        this.gameId = gameId;
    }

    @Override
    public void run() {
        manager.fetchGameBox(gameId, manager.fromTab);
    }
}
