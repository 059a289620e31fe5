package app.core.feed;

/**
 * References the home keeps across its fragments: the cached one is let go when the home page's
 * view goes.
 */
public final class HomeReferences {
    private HomeReferences() {
    }

    /** The one holder of the home's references. */
    public enum Holder {
        INSTANCE;

        public Object cachedReference;
    }
}
