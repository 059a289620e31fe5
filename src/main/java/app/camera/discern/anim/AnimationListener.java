package app.camera.discern.anim;

/**
 * Told when the recognition panel has been placed.
 */
public interface AnimationListener {
    void onAnimationEnd();
}
