package live.session;

/**
 * The anchor's live session this app pushes, if any (an audience's app pushes none).
 */
public final class LiveSessionHolder {
    private LiveSessionHolder() {
    }

    /** The pushing session; none here, where the app only watches. */
    public static Object getCurrent() {
        return null;
    }
}
