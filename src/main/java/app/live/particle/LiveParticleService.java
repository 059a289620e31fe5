package app.live.particle;

/**
 * The room's heart particles as a service ("LIVE_PARTICLE_SERVICE"): others turn them on and off.
 */
public interface LiveParticleService {
    void setEnabled(boolean enabled);
}
