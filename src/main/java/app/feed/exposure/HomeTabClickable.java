package app.feed.exposure;

/**
 * onScrollTop reports whether the tab handled the scroll.
 */
public interface HomeTabClickable extends HomeTabProvider {
    boolean isActive();

    boolean onScrollTop();
}
