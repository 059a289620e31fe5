package app.feed.exposure;

/**
 * The listeners a home page tells when it becomes visible to the user or hidden.
 */
public final class UserVisibleHintHelper {
    private UserVisibleHintHelper() {
    }

    /** Hears a page's user visible hint change. */
    public interface Listener extends HomeState.VisibilityListener {
    }
}
