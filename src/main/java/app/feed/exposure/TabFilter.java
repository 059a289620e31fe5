package app.feed.exposure;

/**
 * Tells which HomeTab tabs a home host has.
 */
public interface TabFilter {
    boolean hasTab(HomeTab tab);
}
