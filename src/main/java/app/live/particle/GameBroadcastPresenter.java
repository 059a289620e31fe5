package app.live.particle;

/**
 * A game stream's state as the particles hear it (the room's gameStateObservers): particles
 * stop while a game is on and come back after it.
 */
public class GameBroadcastPresenter {
    private final LiveBaseParticlePresenter presenter;

    public GameBroadcastPresenter(LiveBaseParticlePresenter presenter) {
        this.presenter = presenter;
    }

    public void onGameStateChanged(boolean playing) {
        presenter.setParticleServiceEnabled(!playing);
    }
}
