package app.live.slide;

/**
 * Told when the live room becomes the slide list's page, stops being it, or the list resets.
 */
public interface SlidePlayListener {
    default void onPageSelected() {
    }

    default void onPageUnselected() {
    }

    default void onReset() {
    }
}
