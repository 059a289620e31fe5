package app.live.tab.reddot;

/**
 * Told when the red dots were loaded.
 */
public interface AsyncCallback {
}
