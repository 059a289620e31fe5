package app.live.particle;

import app.live.core.show.common.layout.LayoutCallback;

/**
 * Lays the particles out again when the room's layout turns.
 */
public class ParticleLayoutCallback implements LayoutCallback {
    private final LiveBaseParticlePresenter presenter;

    public ParticleLayoutCallback(LiveBaseParticlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLayoutChanged(boolean landscape) {
        presenter.updateLayoutForOrientation(landscape);
    }
}
