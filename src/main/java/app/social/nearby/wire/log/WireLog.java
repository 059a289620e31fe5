package app.social.nearby.wire.log;

/** The wire page's debug log. */
public final class WireLog {
    private WireLog() {
    }

    public static void log(String tag, String message) {
        android.util.Log.i(tag, message);
    }
}
