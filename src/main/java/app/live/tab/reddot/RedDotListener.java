package app.live.tab.reddot;

/**
 * Told when a red dot changes.
 */
public interface RedDotListener {
}
