package app.feed.exposure;

/**
 * What made a home page load or refresh. CachedFeedPage reports a reason by its ordinal, so the
 * order of the constants is fixed.
 */
public enum PageEvent {
    INIT,
    PM_PUSH,
    FOREGROUND,
    FOREGROUND2,
    PROGRAM,
    RETAIN_FIRST_PAGE,
    BOTTOM_TAB_CLICK,
    TAB_CLICK,
    PULL_DOWN,
    BACK_CLICK
}
