/*
 * Gives the app one main-thread Handler, which every handler field refers to, and a cached daemon
 * thread pool for background work. Runnables for the main thread are either posted plainly or
 * posted under a token, and removeCallbacks cancels both kinds. Ids come from one atomic counter,
 * and the remaining helpers cover time, random delays, region and url encoding.
 */
package app.utility;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The main thread's Handler, runnables posted to it (with a token that cancels them together)
 * or to a background thread, and small timing helpers.
 */
public final class ThreadUtils {
    /**
     * Created on the main looper when the class loads; all six fields are the same object, so work
     * posted through any of them can be removed through any other.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Handler MAIN_HANDLER = mainHandler;
    public static final Handler UI_HANDLER = mainHandler;
    public static final Handler uiHandler = mainHandler;
    public static final Handler handler = mainHandler;
    public static final Handler HANDLER = mainHandler;

    /**
     * The cached pool makes threads on demand and reuses idle ones; as daemon threads they don't
     * keep the process alive, and all of them share one name.
     */
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "thread-utils-background");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Starts at the clock time of class load; uniqueId and generateId advance the same counter
     * atomically, so no two calls on any thread get the same id.
     */
    private static final AtomicLong ID = new AtomicLong(System.currentTimeMillis());
    private static final Random RANDOM = new Random();

    private ThreadUtils() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs at once on the main thread, else posts to it. */
    public static void runOnUiThread(Runnable runnable) {
        if (isMainThread()) {
            // On the main thread the runnable finishes before this returns; from other threads it
            // runs later, in the main queue's order.
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postToMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** Posts to the main thread under a token that {@link #removeCallbacks(Object)} cancels. */
    public static void postDelayed(Runnable runnable, Object token, long delayMs) {
        // Scheduling on uptime lets the token later cancel the runnable through
        // removeCallbacksAndMessages. A negative delay counts as zero, and uptime stops in deep
        // sleep, which can stretch the delay.
        mainHandler.postAtTime(runnable, token, SystemClock.uptimeMillis() + Math.max(0, delayMs));
    }

    /** Cancels the runnables posted under the token, and the token itself when it is a runnable. */
    public static void removeCallbacks(Object token) {
        // Runnables posted through post() carry no token, so removing the runnable itself is
        // needed to catch them. A null token makes removeCallbacksAndMessages clear everything
        // queued on the shared main handler.
        if (token instanceof Runnable) {
            mainHandler.removeCallbacks((Runnable) token);
        }
        mainHandler.removeCallbacksAndMessages(token);
    }

    public static void removeUiThreadCallbacks(Runnable runnable) {
        removeCallbacks(runnable);
    }

    public static void removeUiRunnables(Object token) {
        removeCallbacks(token);
    }

    public static void removeAllCallbacks(Object token) {
        removeCallbacks(token);
    }

    public static void cancelAll(Object token) {
        removeCallbacks(token);
    }

    public static void cancelTasks(Object token) {
        removeCallbacks(token);
    }

    public static void execute(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }

    public static void runOnBackground(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long uniqueId() {
        return ID.incrementAndGet();
    }

    public static long generateId() {
        return ID.incrementAndGet();
    }

    /** A duration no shorter than zero. */
    public static long adjustDuration(long duration) {
        return Math.max(0L, duration);
    }

    /** A random delay within [0, maxDelayMs], so that many clients don't ask at once. */
    public static long scatterDelay(long maxDelayMs) {
        if (maxDelayMs <= 0) {
            return 0L;
        }
        // nextDouble lies in [0, 1), so the truncated product is below the maximum; at 0.5 with a
        // maximum of 1000 the delay is 500.
        return (long) (RANDOM.nextDouble() * maxDelayMs);
    }

    public static long computeDelay(long maxDelayMs) {
        return scatterDelay(maxDelayMs);
    }

    public static String formatTime(long timeMillis) {
        // A new formatter per call means no SimpleDateFormat is shared across threads; it uses the
        // device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(timeMillis));
    }

    public static boolean isChinaRegion() {
        // Reads only the default locale's country, so the result follows the device settings, not
        // the network.
        return "CN".equalsIgnoreCase(Locale.getDefault().getCountry());
    }

    public static String urlEncode(String text) {
        try {
            // Null is encoded as "".
            return URLEncoder.encode(text == null ? "" : text, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
