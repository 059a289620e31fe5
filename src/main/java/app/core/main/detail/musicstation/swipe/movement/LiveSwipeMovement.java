package app.core.main.detail.musicstation.swipe.movement;

/** The same swipe to the music station's sidebar, from a live stream of its feed. */
public class LiveSwipeMovement extends PhotoSwipeMovement {
}
