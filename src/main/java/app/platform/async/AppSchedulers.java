package app.platform.async;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's schedulers: the main thread, and the pools for background work.
 */
public final class AppSchedulers {
    public static final Scheduler MAIN = AndroidSchedulers.mainThread();
    public static final Scheduler main = MAIN;
    public static final Scheduler ASYNC = Schedulers.io();
    public static final Scheduler BACKGROUND = Schedulers.computation();

    private AppSchedulers() {
    }
}
