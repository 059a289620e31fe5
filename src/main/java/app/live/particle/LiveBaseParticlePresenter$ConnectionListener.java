package app.live.particle;

import com.google.gson.JsonObject;

import app.base.net.connection.ConnectionClient$StateListener;

/**
 * The room's long connection as the particles hear it: a like message starts a particle.
 */
public class LiveBaseParticlePresenter$ConnectionListener implements ConnectionClient$StateListener {
    private final LiveBaseParticlePresenter presenter;

    public LiveBaseParticlePresenter$ConnectionListener(LiveBaseParticlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMessage(String type, JsonObject message) {
        if ("like".equals(type) && presenter.particleVisible) {
            presenter.particleCount++;
            presenter.onParticleCountChanged(presenter.particleCount);
            presenter.startParticleAnimation();
        }
    }
}
