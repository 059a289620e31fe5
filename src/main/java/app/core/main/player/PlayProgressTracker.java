package app.core.main.player;

/**
 * Where a detail page's video has played to, kept on the page's caller context for its presenters.
 */
public class PlayProgressTracker {
    public long position;
    public long duration;
}
