package app.slide.profile;

/**
 * Told as the author's profile slides in over a slide-play photo, or out again: the drag's start,
 * progress and end, and the panel's state once it settles. Every method does nothing unless
 * overridden.
 */
public abstract class SlideProfileListener {
    /** Where the profile panel rests. */
    public enum States {
        HIDDEN, DRAGGING, SHOWN
    }

    public void onStartDraging(float percentage) {
    }

    public void onPercentageChanged(float percentage, float prePercentage) {
    }

    public void onStopDraging(float finishPercentage) {
    }

    public void onStateChanged(States previousState, States state, float percentage) {
    }

    /** The profile panel was slid in or out. */
    public void onSlideChanged() {
    }
}
