package app.feed.image;

/**
 * The caller context image requests of feed covers go with when their page gives none.
 */
public final class DefaultCallerContext {
    public static final DefaultCallerContext INSTANCE = new DefaultCallerContext();

    private DefaultCallerContext() {
    }
}
