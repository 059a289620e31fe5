package app.shared.anim;

/**
 * A fade between visibilities, of the given length.
 */
public class VisibilityAnimator {
    public long duration = 200L;
}
