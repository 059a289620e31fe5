package app.live.tab.reddot;

/**
 * Told that a tab's red dot count changed.
 */
public interface RedDotChangeListener {
    void onRedDotChanged(int tabId, int count);
}
