package app.utility;

/**
 * The main thread's posting helpers under the name some presenters use: the same as ThreadUtils.
 */
public final class UiThreadUtils {
    private UiThreadUtils() {
    }

    public static void postDelayed(Runnable runnable, Object token, long delayMs) {
        ThreadUtils.postDelayed(runnable, token, delayMs);
    }

    public static void removeCallbacks(Object token) {
        ThreadUtils.removeCallbacks(token);
    }
}
