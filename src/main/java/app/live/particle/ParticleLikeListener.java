package app.live.particle;

import app.live.core.show.audience.like.LikeManager$LikeListener;

/**
 * The viewer's own likes: each starts a particle, shown even where others' are not.
 */
public class ParticleLikeListener implements LikeManager$LikeListener {
    private final LiveBaseParticlePresenter presenter;

    public ParticleLikeListener(LiveBaseParticlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLike(int count) {
        if (presenter.particleVisible || presenter.particleAllowed) {
            presenter.particleCounter += count;
            presenter.startParticleAnimation();
        }
    }
}
