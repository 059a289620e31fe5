package app.playstation.delegate;

/**
 * Opens the play-station game's page once its engine is ready.
 */
public class GameServiceClient implements Runnable {
    public final PlayStationManager manager;

    public GameServiceClient(PlayStationManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.startCocosActivity();
    }
}
