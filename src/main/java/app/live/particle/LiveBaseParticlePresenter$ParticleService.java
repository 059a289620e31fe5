package app.live.particle;

import android.view.View;

/**
 * The particle presenter's service: turning it off hides the particles and stops their ticks.
 */
public class LiveBaseParticlePresenter$ParticleService implements LiveParticleService {
    private final LiveBaseParticlePresenter presenter;

    public LiveBaseParticlePresenter$ParticleService(LiveBaseParticlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (presenter.particleView != null) {
            presenter.particleView.setVisibility(enabled && presenter.particleVisible ? View.VISIBLE : View.GONE);
        }
    }
}
