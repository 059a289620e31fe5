package app.live.tab.session;

/**
 * Told of a share session's state.
 */
public interface ShareState {
}
