package app.paging;

/**
 * A list's loading state: IDLE once a load has ended (with data or an error), LOADING while one
 * runs.
 */
public enum ListState {
    IDLE,
    LOADING
}
