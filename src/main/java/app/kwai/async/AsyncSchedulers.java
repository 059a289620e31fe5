package app.kwai.async;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The schedulers the app hands its results to: the main thread.
 */
public final class AsyncSchedulers {
    public static final Scheduler MAIN_THREAD = AndroidSchedulers.mainThread();
    public static final Scheduler primary = MAIN_THREAD;
    public static final Scheduler observeScheduler = MAIN_THREAD;

    private AsyncSchedulers() {
    }
}
