package app.play.callback;

/** Told when the page's play state (resumed or paused) changes. */
public interface PlayStateCallback {
    void onStateChanged(boolean active);
}
